/*
 * Holds a reusable button label, which is the download-data string in upper case and in the
 * theme's button text style.
 */
package app.calllog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.buttonTextStyle
import com.midavan.R

object DownloadDataButtonHolder {
    /**
     * It is typed as a RowScope lambda, so it can be passed directly as a Material button's
     * content slot.
     */
    val downloadDataButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.download_data).uppercase(),
            style = MaterialTheme.typography.buttonTextStyle
        )
    }
}
