package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * The call screen's frame: the call screen theme and a surface in its background colour.
 */
@Composable
fun AppScaffold(content: @Composable () -> Unit) {
    AppTheme.callScreenTheme(false) {
        Surface(color = MaterialTheme.colors.background, content = content)
    }
}
