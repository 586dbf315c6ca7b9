/*
 * Shows the empty state of the call log as a column with an image, a heading and a description,
 * separated by fixed 16 dp spacers.
 */
package app.calllog.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.typography.bodyStyle
import com.midavan.R

@Composable
fun EmptyCallLog() {
    // The 48 dp padding applies on all sides, and the children are centered both vertically and
    // horizontally within the column.
    Column(modifier = Modifier.padding(48.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painterResource(R.drawable.ic_empty_call_log), contentDescription = stringResource(R.string.call_log_empty))
        Spacer(modifier = Modifier.height(16.dp))
        Text(stringResource(R.string.empty_call_log), style = MaterialTheme.typography.h6)
        Spacer(modifier = Modifier.height(16.dp))
        // Only this text sets center alignment, so a long description wraps centered while a
        // wrapped heading would not.
        Text(stringResource(R.string.call_log_empty_description), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyStyle())
    }
}
