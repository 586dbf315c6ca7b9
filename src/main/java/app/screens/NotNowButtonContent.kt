/*
 * Renders the not-now label upper-cased in the button text style, callable only within a RowScope
 * such as button content.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.buttonStyle
import com.midavan.R

@Composable
internal fun RowScope.NotNowButtonContent() {
    Text(text = stringResource(R.string.not_now).uppercase(), style = MaterialTheme.typography.buttonStyle)
}
