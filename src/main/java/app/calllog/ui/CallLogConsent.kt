/*
 * Draws the call log consent card: an image, a title and body text, and a download button that
 * calls onDownloadClick. isFirstDownload picks between the consent texts and the update texts.
 */
package app.calllog.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.typography.bodyStyle
import app.theme.typography.titleStyle
import com.midavan.R

@Composable
fun CallLogConsent(isFirstDownload: Boolean, onDownloadClick: () -> Unit) {
    Card(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column {
            Image(painterResource(R.drawable.bg_call_log_consent), contentDescription = stringResource(R.string.background))
            // When isFirstDownload is false, the update title replaces the consent title; the same
            // flag picks the body text below.
            Text(stringResource(if (isFirstDownload) R.string.call_log_consent_title else R.string.call_log_update_title), modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp), style = MaterialTheme.typography.titleStyle())
            Text(stringResource(if (isFirstDownload) R.string.call_log_consent_info else R.string.call_log_update_info), modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 8.dp), style = MaterialTheme.typography.bodyStyle())
            // The button's label comes from the shared DownloadDataButtonHolder, and the click
            // goes straight to the caller's lambda.
            Button(onClick = onDownloadClick, modifier = Modifier.padding(start = 8.dp, bottom = 8.dp), content = DownloadDataButtonHolder.downloadDataButton)
        }
    }
}
