/*
 * Builds a card inviting the user to turn on incoming call identification. The title is assembled
 * from a resource string split around a splitter marker, with a highlighted phrase inserted
 * between the two parts. Beside the texts sits an image, and below them an end-aligned row holds
 * close and activate buttons. Their clicks are forwarded to the PermissionListener through
 * CloseClickReference and ActivateClickReference.
 */
package app.calllog.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import app.theme.typography.bodyStyle
import app.theme.typography.titleStyle
import com.midavan.R

@Composable
fun IncomingCallIdentification(listener: PermissionListener) {
    Card(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weights 3 and 1 split the row, so the text column gets three quarters of the
                // width and the image one quarter.
                Column(modifier = Modifier.weight(3f)) {
                    val title = buildAnnotatedString {
                        // The highlighted part is inserted where the splitter occurs in the title
                        val splitter = stringResource(R.string.splitter)
                        // The title must contain the splitter because parts[1] is read below. For
                        // a title A{splitter}B, parts is [A, B] and the shown title is A, then the
                        // highlighted phrase, then B. Any text after a second splitter is not
                        // shown.
                        val parts = stringResource(R.string.incoming_call_identification_inactive).split(splitter)
                        append(parts[0])
                        // The highlight color comes from the current LocalMidaVanColors.
                        withStyle(SpanStyle(color = LocalMidaVanColors.current.blueGreen)) {
                            append(stringResource(R.string.incoming_call_identification_inactive_ins))
                        }
                        append(parts[1])
                    }
                    Text(title, modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp), style = MaterialTheme.typography.titleStyle())
                    Text(stringResource(R.string.incoming_call_identification_inactive_description), modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 8.dp), style = MaterialTheme.typography.bodyStyle())
                }
                Image(painterResource(R.drawable.bg_incomming_call_unchecked), contentDescription = stringResource(R.string.smart_call_log_inactive_icon_description), modifier = Modifier.weight(1f).padding(end = 16.dp))
            }
            // Aligning to End places the close and activate buttons at the end edge of the card's
            // column.
            Row(modifier = Modifier.align(Alignment.End)) {
                Button(onClick = CloseClickReference(listener), modifier = Modifier.padding(bottom = 8.dp), content = IncomingCallIdentificationButtons.closeButton)
                Button(onClick = ActivateClickReference(listener), modifier = Modifier.padding(end = 8.dp, bottom = 8.dp), content = IncomingCallIdentificationButtons.activateButton)
            }
        }
    }
}
