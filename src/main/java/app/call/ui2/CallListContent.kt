/*
 * Compose pieces that show who is on a call and what state it is in: the caller block for a number
 * that is not a contact, the status line, the list of separate calls, the conference member list
 * and the call menu items. The list-taking CallContent and renderCallMap both draw each call
 * through CallRow. They differ only in the buttons they place after it, and those buttons send the
 * call's callControlId to their listener.
 */
package app.call.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.call.detail.showStarRating
import app.model.CallState
import app.model.OngoingCall
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors
import com.midavan.R
import ui.call.CallData
import ui.style.CallStyle
import ui.style.ConferenceCallItemButtonsListener
import ui.style.MultipleCallItemButtonsListener

/** The caller of a number that is not a contact: its server name and rating, number and place. */
@Composable
fun NoContactCallScreen(callState: CallState, ongoingCall: OngoingCall, phoneNumber: PhoneNumber?, modifier: Modifier) {
    val colors = LocalMidaVanColors.current
    Column(modifier = modifier.padding(top = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The server name is preferred. Without one, the formatted number becomes the title and
        // the second line below is skipped, so the number does not show twice.
        Text(
            text = phoneNumber?.name ?: ongoingCall.formattedNumber,
            style = MaterialTheme.typography.h5,
            color = colors.white,
            textAlign = TextAlign.Center
        )
        if (phoneNumber?.name != null) {
            Text(ongoingCall.formattedNumber, style = MaterialTheme.typography.body1, color = colors.white)
        }
        Text(ongoingCall.location, style = MaterialTheme.typography.body2, color = colors.white)
        // The rating is hidden once the call is disconnected, and also when phoneNumber is null.
        if (callState != CallState.DISCONNECTED && phoneNumber != null) {
            Spacer(Modifier.height(8.dp))
            showStarRating(phoneNumber)
        }
    }
}

/** The state of the shown call, or its running time while it is active. */
@Composable
fun showCallStatus(title: String, callData: CallState?) {
    // This when has no else branch, so a new CallState value needs its own case here before this
    // compiles. ACTIVE shows the title as given.
    val text = when (callData) {
        CallState.RINGING -> stringResource(R.string.incoming_call)
        CallState.DIALING -> stringResource(R.string.call_dialing)
        CallState.HOLDING -> stringResource(R.string.call_on_hold)
        CallState.DISCONNECTED -> stringResource(R.string.call_ended)
        CallState.ACTIVE -> title
        // With no state the Text is still composed, empty, so the status line keeps its 8dp top
        // padding.
        null -> ""
    }
    Text(
        text = text,
        modifier = Modifier.padding(top = 8.dp),
        style = MaterialTheme.typography.subtitle1,
        color = LocalMidaVanColors.current.white
    )
}

/** Several separate calls: each caller and state; a held call can be resumed or merged. */
@Composable
fun CallContent(calls: List<CallData>, listener: MultipleCallItemButtonsListener) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        calls.forEach { call ->
            CallRow(call) {
                // A call can show both buttons: swap when it is held and merge when
                // canMergeConference is set. An active call that cannot merge shows none.
                if (call.callState == CallState.HOLDING) {
                    TextButton(onClick = { listener.onUnhold(call.callControlId) }) { Text(stringResource(R.string.swap)) }
                }
                if (call.canMergeConference) {
                    TextButton(onClick = { listener.onMerge(call.callControlId) }) { Text(stringResource(R.string.merge)) }
                }
            }
        }
    }
}

/**
 * The members of a conference under a header that expands or collapses them; each member can be
 * split off or hung up. A single call shows nothing here, since the header shows it.
 */
@Composable
fun renderCallMap(
    isConference: Boolean,
    isExpanded: Boolean,
    calls: Map<String, CallData>,
    onAction: CallStyle,
    onSelect: MultipleCallItemButtonsListener,
    onToggle: ConferenceCallItemButtonsListener
) {
    if (!isConference) return
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // The header shows the member count from calls.size. A tap asks for the opposite of
        // isExpanded, and the members appear only after the caller recomposes with the new flag.
        TextButton(onClick = { onToggle.onExpand(!isExpanded) }) {
            Text(stringResource(R.string.conference_call, calls.size))
        }
        if (isExpanded) {
            calls.values.forEach { call ->
                CallRow(call) {
                    TextButton(onClick = { onToggle.onSplit(call.callControlId) }) { Text(stringResource(R.string.split)) }
                    TextButton(onClick = { onToggle.onHangUp(call.callControlId) }) { Text(stringResource(R.string.hang_up)) }
                }
            }
        }
    }
}

/**
 * One line per call. The title falls back from contact name to server name to formatted number,
 * and finally to the raw callControlId.
 */
@Composable
private fun CallRow(call: CallData, buttons: @Composable RowScope.() -> Unit) {
    val colors = LocalMidaVanColors.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
        Column(Modifier.weight(1f)) {
            Text(
                call.ongoingCall?.contact?.name ?: call.phoneNumber?.name ?: call.ongoingCall?.formattedNumber ?: call.callControlId,
                color = colors.white,
                style = MaterialTheme.typography.subtitle1
            )
            // Only an active call shows its time. Any other state shows the enum constant's name
            // as is, for example HOLDING, and a null state shows an empty line.
            Text(if (call.callState == CallState.ACTIVE) call.callTime else call.callState?.name.orEmpty(), color = colors.white, style = MaterialTheme.typography.caption)
        }
        // The buttons come after the weighted column, so they keep their own width and the text
        // takes what is left.
        buttons()
    }
}

/** The items of the call menu. */
object CallMenuItems {
    /**
     * The icons have no content description because the text beside them names the action.
     */
    val showContactItemContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_contact_24), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.show_contact))
    }
    val sendMessageItemContent: @Composable RowScope.() -> Unit = {
        Icon(painterResource(R.drawable.ic_message_variant_24), contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.send_message))
    }
}
