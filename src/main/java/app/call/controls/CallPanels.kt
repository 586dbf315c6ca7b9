/*
 * Compose pieces of the in-call screen: the caller header, a panel that shows either the typed
 * DTMF digits or the list of calls, the control buttons with the dial pad, and the quick-message
 * dialog for a ringing call. Nothing here remembers state. Each toggle reads the current flag from
 * CallControlsViewState and asks the listener for the opposite, so the screen changes only when
 * the caller recomposes with new values. Every action that takes a callControlId is skipped while
 * that id is null.
 */
package app.call.controls

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.call.ui.QuickReplies
import app.call.ui2.CallContent
import app.call.ui2.CallInfoContent
import app.call.ui2.CallStateContent
import app.call.ui2.MessageListener
import app.theme.LocalMidaVanColors
import com.midavan.R
import ui.call.CallControlsViewState
import ui.call.CallData
import ui.call.CallTypeViewState
import ui.popup.incoming.IncomingCallPopupActions
import ui.style.CallRoute
import ui.style.CallStyle
import ui.style.ConferenceCallItemButtonsListener
import ui.style.MultipleCallItemButtonsListener

/** The shown call's caller (contact or number info) and its state or time. */
@Composable
fun AnimatedVisibilityScope.CallHeader(callData: CallData?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The caller block is skipped when callData is null, but CallInfoContent below is still
        // built from the null value, so it decides what a missing call shows.
        callData?.let { CallContent(it) }
        with(CallInfoContent(callData)) { Content() }
    }
}

/** The typed DTMF digits while the dial pad is open, else the list of calls or the conference. */
@Composable
fun CallActionsPanel(
    panelOpen: Boolean,
    inputText: String,
    callState: CallTypeViewState,
    dragListener: CallStyle,
    conferenceListener: MultipleCallItemButtonsListener,
    conferenceCallListener: ConferenceCallItemButtonsListener
) {
    // inputText becomes CallStateContent's title and panelOpen becomes its stopwatch flag. While
    // the pad is open, only the typed digits show, whatever the call type.
    CallStateContent(inputText, callState, dragListener, conferenceListener, conferenceCallListener)
        .Content(showStopWatch = panelOpen)
}

/**
 * The in-call buttons: mute, dial pad and speaker; add call and hold; hang up. The dial pad keys
 * show above them while the pad is open. Hold is offered when the call can be held.
 */
@Composable
fun InCallContent(
    callControlId: String?,
    canHold: Boolean?,
    controls: CallControlsViewState,
    listener: CallRoute
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The pad has no call to send tones to without a callControlId, so it stays hidden then
        // even when isPanelOpen is true.
        if (controls.isPanelOpen && callControlId != null) {
            // Keys without letters (1, *, 0, #) arrive with null letters, which are passed on as
            // an empty string.
            Dialpad({ key, letters -> listener.sendDtmf(callControlId, key, letters ?: "") })
            Spacer(Modifier.height(16.dp))
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Each toggle asks for the opposite of the current flag and changes nothing itself.
            // For example, with isMuteOn false a tap calls setMicMuted(true), and the button turns
            // on only once controls comes back with isMuteOn true.
            ControlButton(R.string.mute, R.drawable.ic_mic_off_24, controls.isMuteOn) {
                listener.setMicMuted(!controls.isMuteOn)
            }
            ControlButton(R.string.dialpad, R.drawable.ic_dialpad_24, controls.isPanelOpen) {
                listener.onToggle(!controls.isPanelOpen)
            }
            ControlButton(R.string.speaker, R.drawable.ic_volume_24, controls.isSpeakerOn) {
                listener.setSpeaker(!controls.isSpeakerOn)
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Add call is never shown as checked; it is only greyed out when isAddCallEnabled is
            // false.
            ControlButton(R.string.add_call, R.drawable.ic_add_24, false, controls.isAddCallEnabled) {
                listener.addCall()
            }
            // A null canHold counts as false, so hold stays disabled until the call reports that
            // it can be held and has an id.
            ControlButton(R.string.hold, R.drawable.ic_pause_24, controls.isOnHold, canHold == true && callControlId != null) {
                callControlId?.let { listener.setHold(it, !controls.isOnHold) }
            }
        }
        Spacer(Modifier.height(24.dp))
        // Hang up is always enabled; with a null callControlId a tap does nothing.
        IconButton(
            onClick = { callControlId?.let { listener.hangUp(it) } },
            modifier = Modifier.size(64.dp).background(LocalMidaVanColors.current.red, CircleShape)
        ) {
            Icon(
                painterResource(R.drawable.ic_call_end_24),
                contentDescription = stringResource(R.string.hang_up),
                tint = LocalMidaVanColors.current.white
            )
        }
    }
}

/**
 * A round 56dp toggle with its label below. checked picks the background colour, enabled picks the
 * icon tint, and the label resource is used both as the caption and as the icon's content
 * description.
 */
@Composable
private fun ControlButton(label: Int, icon: Int, checked: Boolean, enabled: Boolean = true, onClick: () -> Unit) {
    val colors = LocalMidaVanColors.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        IconButton(
            onClick = onClick,
            enabled = enabled,
            modifier = Modifier
                .size(56.dp)
                .background(if (checked) colors.toggleOn else colors.controlBackground, CircleShape)
        ) {
            Icon(painterResource(icon), contentDescription = stringResource(label), tint = if (enabled) colors.white else colors.mediumGray)
        }
        // The caption stays white even when the button is disabled; only the icon dims.
        Text(stringResource(label), color = colors.white, style = MaterialTheme.typography.caption)
    }
}

/**
 * The quick-message dialog of a ringing call: a prepared reply, or a new message, rejects the call
 * and messages the caller.
 */
@Composable
fun IncomingCallControls(callControlId: String?, phoneNumber: String?, listener: MessageListener) {
    // A send is dropped without notice when either the call id or the number is missing.
    fun send(text: String) {
        if (callControlId != null && phoneNumber != null) listener.onSend(callControlId, phoneNumber, text)
    }
    // QuickReplies only calls onSendMessage and onWriteMessage, so the other popup actions are
    // left as no-ops here.
    val actions = object : IncomingCallPopupActions {
        override fun onAnswerClick() = Unit
        override fun onRejectClick() = Unit
        override fun onOpenApp() = Unit
        override fun onSetExpanded(isExpanded: Boolean) = Unit
        override fun onSendMessage(message: String) = send(message)
        override fun onWriteMessage() {
            if (callControlId != null && phoneNumber != null) listener.onMessage(callControlId, phoneNumber)
        }
    }
    // confirmButton is empty because picking a reply is the confirmation. Dismissing the dialog
    // and pressing the cancel button both end in onCancel.
    AlertDialog(
        onDismissRequest = listener::onCancel,
        title = { Text(stringResource(R.string.send_message)) },
        text = { QuickReplies(actions) },
        confirmButton = {},
        dismissButton = { TextButton(onClick = listener::onCancel) { Text(stringResource(android.R.string.cancel)) } }
    )
}
