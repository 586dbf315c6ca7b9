/*
 * Draws the action area of an incoming-call popup: an accept/reject row above a gray panel with a
 * "send message" toggle that can reveal quick replies. Every click goes to the
 * IncomingCallPopupActions listener, and none of these composables keeps state. The caller owns
 * `expanded`: the toggle only asks the listener to flip it, and the panel opens or closes when the
 * caller recomposes with the new value. CallScreen builds ActionsSection, which builds
 * ExpandToggle and, when expanded, QuickReplies.
 */
package app.call.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import app.theme.buttonText
import app.theme.replyText
import com.midavan.R
import ui.popup.incoming.IncomingCallPopupActions

@Composable
fun CallScreen(expanded: Boolean, useSpeaker: Boolean, listener: IncomingCallPopupActions) {
    Column(Modifier) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { listener.onAnswerClick() }) {
                Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
                    val colors = LocalMidaVanColors.current
                    // `useSpeaker` changes only the icon. The click still calls onAnswerClick
                    // either way.
                    val icon = if (useSpeaker) R.drawable.ic_phone_bluetooth_speaker_24 else R.drawable.ic_phone_24
                    Icon(painter = painterResource(icon), contentDescription = stringResource(R.string.accept), tint = colors.darkGreen)
                    Spacer(Modifier.width(8.dp))
                    // Only the visible label is uppercased. The icon's content description uses
                    // the same string in its original case.
                    Text(stringResource(R.string.accept).uppercase(), color = colors.darkGreen, style = MaterialTheme.typography.buttonText)
                }
            }

            // Pushes the reject button to the end of the row
            Spacer(Modifier.weight(1f))

            // Inside TextButton's content lambda, `this` is the RowScope, so
            // CallActions.rejectButton receives that scope to build the button's contents.
            TextButton(onClick = { listener.onRejectClick() }, content = { CallActions.rejectButton(this) })
        }

        ActionsSection(expanded, listener)
    }
}

@Composable
fun ActionsSection(expanded: Boolean, listener: IncomingCallPopupActions) {
    val colors = LocalMidaVanColors.current

    Column(
        Modifier
            .fillMaxWidth()
            .background(colors.ultraLightGray),
    ) {
        // The toggle is always shown. The quick replies below it are composed only while
        // `expanded` is true, so collapsing removes them from composition rather than hiding them.
        ExpandToggle(expanded, listener)

        if (expanded) {
            QuickReplies(listener)
        }
    }
}

@Composable
fun ExpandToggle(expanded: Boolean, listener: IncomingCallPopupActions) {
    val colors = LocalMidaVanColors.current
    // The button sends the negation of the value it was given. A second tap before the caller
    // recomposes sends the same request again, because `expanded` has not changed yet.
    TextButton(
        onClick = { listener.onSetExpanded(!expanded) },
        modifier = Modifier.height(36.dp),
        shape = RectangleShape,
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = stringResource(R.string.send_message), color = colors.darkPurple, style = MaterialTheme.typography.buttonText)
            Spacer(Modifier.width(4.dp))
            // The arrow turns 180° when the panel is open, so it points up. It turns back to 0°
            // when closed. The 2 dp offset moves it down a little beside the text.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_down_24),
                contentDescription = stringResource(R.string.icon),
                modifier = Modifier.offset(y = 2.dp).rotate(if (expanded) 180f else 0f),
                tint = colors.darkPurple,
            )
        }
    }
}

@Composable
fun QuickReplies(listener: IncomingCallPopupActions) {
    Column(Modifier) {
        QuickReplyButton(stringResource(R.string.please_text_me), listener)
        QuickReplyButton(stringResource(R.string.call_later_question), listener)
        QuickReplyButton(stringResource(R.string.call_you_back), listener)
        WriteMessageButton(listener)
        // This leaves 8 dp of the gray panel below the last button.
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun QuickReplyButton(text: String, listener: IncomingCallPopupActions) {
    // The label's string is also the message text. The reply is therefore sent in whatever
    // language the string resource resolves to on the device.
    TextButton(
        onClick = { listener.onSendMessage(text) },
        modifier = Modifier.height(44.dp),
        shape = RectangleShape,
    ) {
        val colors = LocalMidaVanColors.current
        Text(
            text = text,
            color = colors.darkPurple,
            modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
            style = MaterialTheme.typography.replyText.copy(fontWeight = FontWeight.Medium),
        )
    }
}

@Composable
fun WriteMessageButton(listener: IncomingCallPopupActions) {
    // Unlike QuickReplyButton, this button calls onWriteMessage with no text. Its contents come
    // from CallActions.addMessageButton, which receives the button's RowScope.
    TextButton(
        onClick = { listener.onWriteMessage() },
        modifier = Modifier.height(44.dp),
        shape = RectangleShape,
        content = { CallActions.addMessageButton(this) },
    )
}
