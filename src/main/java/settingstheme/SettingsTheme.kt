package settingstheme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable

/** The settings screens' text style inside AppTheme. */
@Composable
fun SettingsTheme(content: @Composable () -> Unit) {
    ProvideTextStyle(MaterialTheme.typography.body1, content)
}
