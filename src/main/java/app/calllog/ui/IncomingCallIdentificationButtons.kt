/*
 * Supplies upper-cased Close and Activate labels as RowScope lambdas. They can be passed as the
 * content of Material buttons such as TextButton, as the read-call-log card does with closeButton.
 */
package app.calllog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.MidaVanColors
import app.theme.buttonTextStyle
import com.midavan.R

object IncomingCallIdentificationButtons {
    /**
     * This label is forced to white, while activateButton sets no colour and takes the content
     * colour of its enclosing button.
     */
    val closeButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.close).uppercase(),
            color = MidaVanColors.white,
            style = MaterialTheme.typography.buttonTextStyle
        )
    }

    val activateButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.activate).uppercase(),
            style = MaterialTheme.typography.buttonTextStyle
        )
    }
}
