/*
 * Builds the Compose layout for contact actions: an optional labeled button above a row of two
 * tinted icon buttons, with each press forwarded to the EndCallListener. showContactActions
 * arranges the layout and hands each button to LabeledIconButton or TintedIconButton, and both
 * wrap an icon in a 56dp ActionButton. Nothing is stored here, since everything comes from the
 * arguments and AppTheme colors.
 */
package app.call.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.endcall.EndCallListener
import app.model.Contact2
import app.theme.AppTheme
import app.theme.actionLabel
import app.notice.ActionButton
import com.midavan.R

@Composable
fun showContactActions(formattedFullPhoneNumber: String, contact: Contact2?, listener: EndCallListener) {
        Column(
            modifier = Modifier.padding(bottom = 48 .dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The labeled button and its 24dp gap appear only when a contact is given; with null,
            // the row of two buttons is all that shows.
            if (contact != null) {
                // Pressing it passes the contact itself to onCallEnded, not the phone number.
                LabeledIconButton(
                    onClick = { listener.onCallEnded(contact) },
                    iconRes = R.drawable.ic_contact_24,
                    labelRes = R.string.show_contact
                )
                Spacer(modifier = Modifier.height(24 .dp))
            }
            // Both Boxes have weight 1f, so each gets half of the width left after the 48dp
            // horizontal padding and centers its button in that half.
            Row(modifier = Modifier.padding(horizontal = 48 .dp).fillMaxWidth()) {
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    // Pressing it hands the formatted number to onError, while the button beside
                    // it hands the same string to onNumberChanged.
                    TintedIconButton(
                        onClick = { listener.onError(formattedFullPhoneNumber) },
                        iconRes = R.drawable.ic_phone_24,
                        tint = AppTheme.colors.callAction
                    )
                }
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    TintedIconButton(
                        onClick = { listener.onNumberChanged(formattedFullPhoneNumber) },
                        iconRes = R.drawable.ic_message_variant_24,
                        tint = AppTheme.colors.messageAction
                    )
                }
            }
        }
}

@Composable
fun LabeledIconButton(onClick: () -> Unit, iconRes: Int, labelRes: Int) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The circle uses the contactAction color, while the icon and label use
            // AppTheme.colors.current.
            ActionButton(AppTheme.colors.contactAction, onClick, Modifier.size(56 .dp)) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = stringResource(R.string.button),
                    tint = AppTheme.colors.current
                )
            }
            Spacer(modifier = Modifier.height(4 .dp))
            // The label is limited to one line, and longer text is cut with an ellipsis.
            Text(
                text = stringResource(labelRes),
                color = AppTheme.colors.current,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.actionLabel
            )
        }
}

@Composable
fun TintedIconButton(onClick: () -> Unit, iconRes: Int, tint: Color) {
        // Unlike LabeledIconButton, the caller picks the circle color and no label is drawn, so
        // this Column holds a single child.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ActionButton(tint, onClick, Modifier.size(56 .dp)) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = stringResource(R.string.button),
                    tint = AppTheme.colors.onAction
                )
            }
        }
}
