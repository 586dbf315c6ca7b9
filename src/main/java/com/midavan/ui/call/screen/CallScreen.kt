/*
 * Renders the phone-call screen and connects it to a CallViewModel. CallScreen collects the view
 * model's read-only state and turns one-shot event flags into host callbacks, clearing each flag
 * after it fires. It builds remembered listener objects that write UI changes back into
 * viewModel.stateFlow and act on the telecom call through callsById. It then picks one call to
 * display and passes everything to CallContent. CallContent lays out the header, the actions
 * panel, the contact menu, the status panel and the message reply over CallBackground, and
 * CallStatusPanel switches between incoming and in-call controls by call state. Because the
 * listeners write to the same flow that collectAsState reads, every change they make comes back as
 * a recomposition.
 */
package com.midavan.ui.call.screen

import android.telecom.CallAudioState

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.call.controls.CallActionsPanel
import app.call.controls.CallHeader
import app.call.controls.InCallContent
import app.call.controls.IncomingCallControls
import app.model.CallState
import app.model.Contact
import app.theme.LocalMidaVanColors
import com.midavan.ui.call.CallViewModel
import ui.call.CallControlsViewState
import ui.call.CallData
import ui.call.CallMenuViewState
import com.midavan.ui.call.state.ConferenceViewState
import ui.call.EndCallState
import ui.call.IncomingCallControlsViewState
import com.midavan.ui.call.state.MultipleCallsViewState
import com.midavan.ui.call.state.NoCallViewState
import com.midavan.ui.call.state.SingleCallViewState
import ui.call.CallTypeViewState
import com.google.accompanist.insets.systemBarsPadding
import kotlinx.coroutines.flow.update
import logging.AppLogger
import ui.call.CallViewState
import ui.style.CallRoute
import ui.style.CallStyle
import ui.style.ConferenceCallItemButtonsListener
import app.call.ui2.CallItemListener
import app.call.ui2.CallMenu
import app.call.ui2.MessageListener
import ui.style.MultipleCallItemButtonsListener

/**
 * Wraps call content in two boxes. The outer box paints an eight-stop vertical gradient. The inner
 * box fills the available space, paints the theme background colour on top and pads for the system
 * bars, so content() never draws under the status or navigation bar.
 */
@Composable
fun CallBackground(
    content: @Composable BoxScope.() -> Unit
) {
    // Colour stops run in list order from the top edge (start) to the bottom edge (end).
    val gradientColors = listOf(
        Color(0xFF663EF5),
        Color(0xFF7740F5),
        Color(0xFF8841F4),
        Color(0xFF9841F3),
        Color(0xFF8A39D3),
        Color(0xFF5F2997),
        Color(0xFF331759),
        Color(0xFF08061C)
    )

    // Compose resolves an infinite end coordinate to the drawn area's bounds, so the gradient
    // spans the full height of whatever size the box gets.
    Box(
        modifier = Modifier
            .background(
                brush = Brush.linearGradient(
                    colors = gradientColors,
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
            )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalMidaVanColors.current.background)
                .systemBarsPadding()
        ) {
            content()
        }
    }
}

/**
 * Stateless layout of the call screen; every value and listener comes from CallScreen. The column
 * holds the header and the actions panel. The contact menu, the status panel and the message reply
 * are drawn as later children of the same box, so they sit above the column and are placed with
 * align.
 */
@Composable
fun CallContent(
    inputPhoneNumber: String,
    callData: CallData?,
    callMenuState: CallMenuViewState,
    callState: CallTypeViewState,
    callControlsState: CallControlsViewState,
    incomingCallControlsViewState: IncomingCallControlsViewState,
    callControlsListener: CallRoute,
    dragListener: CallStyle,
    messageListener: MessageListener,
    conferenceListener: MultipleCallItemButtonsListener,
    conferenceCallListener: ConferenceCallItemButtonsListener,
    contactListener: CallItemListener
) {
    CallBackground {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The header slides out while the actions panel is open, which gives the panel the
            // space it needs.
            AnimatedVisibility(visible = !callControlsState.isPanelOpen) {
                CallHeader(callData)
            }
            // Fixed 16dp gap between the header area and the actions panel, kept even while the
            // header is hidden.
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) lets the panel take the column height the header and spacer leave free.
            // Crossfade animates between the open and closed forms whenever isPanelOpen flips.
            Crossfade(
                targetState = callControlsState.isPanelOpen,
                modifier = Modifier.fillMaxWidth().weight(1f)
            ) { panelOpen ->
                CallActionsPanel(
                    panelOpen,
                    inputPhoneNumber,
                    callState,
                    dragListener,
                    conferenceListener,
                    conferenceCallListener
                )
            }
        }
        // The contact panel is only offered for an active call while the panel is closed
        if (callData != null && callData.callState == CallState.ACTIVE && !callControlsState.isPanelOpen) {
            // ongoingCall and its contact may each be null; the menu is skipped unless both are
            // present.
            val contactInfo = callData.ongoingCall
            val contact = contactInfo?.contact
            if (contact != null && contactInfo != null) {
                // Aligned to the top-end corner of the enclosing box, above the column content.
                CallMenu(
                    callMenuState.isExpanded,
                    contact,
                    contactInfo.formattedNumber,
                    contactListener,
                    Modifier.align(Alignment.TopEnd)
                )
            }
        }
        // With no call, the bottom panel is left out entirely; any other view state shows it, even
        // when callData is null.
        if (callState !is NoCallViewState) {
            // Receives the call's callControlId as its first argument and canHold as online; a
            // null callState falls through to the in-call branch inside the panel.
            CallStatusPanel(
                callData?.callControlId,
                callData?.canHold,
                callData?.callState,
                callControlsState,
                incomingCallControlsViewState,
                callControlsListener,
                dragListener,
                Modifier.align(Alignment.BottomCenter)
            )
        }
        // The canned-message reply is drawn last so it covers everything else; it is opened by the
        // drag listener's onClick and closed via clearDialogState.
        if (incomingCallControlsViewState.isMessageResponseVisible) {
            IncomingCallControls(
                callData?.callControlId,
                callData?.ongoingCall?.formattedNumber,
                messageListener
            )
        }
    }
}

/**
 * Entry point for the call screen. Host actions such as wake locks, toasts, ending the call,
 * messaging, showing contacts and adding a call are passed in as lambdas, so the view model never
 * calls Android UI directly. Listeners are remembered against the view model and the lambdas they
 * capture, so a new lambda instance rebuilds only the listener that uses it.
 */
@Composable
fun CallScreen(
    viewModel: CallViewModel,
    onInitWakeLock: () -> Unit,
    onReleaseWakeLock: () -> Unit,
    onEndCall: (EndCallState) -> Unit,
    onShowToast: (Int) -> Unit,
    onWriteMessage: (String, Boolean) -> Unit,
    onSendMessage: (String, String) -> Unit,
    onShowContact: (Contact, Boolean) -> Unit,
    onAddCall: () -> Unit
) {
    // Runs after every successful recomposition, so each log line marks one recomposition of this
    // screen.
    SideEffect {
        AppLogger.log("CallScreen Recomposition")
    }
    // Every read below goes through this State, so any stateFlow change made by a listener
    // recomposes the screen.
    val viewModelState = viewModel.stateFlowReadOnly.collectAsState()
    // Collects toast events for as long as the screen is composed; a new viewModel or onShowToast
    // cancels the old collection and starts a new one.
    LaunchedEffect(viewModel, onShowToast) {
        viewModel.toastEvent.collect { onShowToast(it) }
    }
    // The flag is a key, so the effect re-runs whenever it changes. Resetting it to false after
    // calling onInitWakeLock makes the event fire once; left true, the effect would fire again
    // each time the screen re-entered composition.
    LaunchedEffect(viewModel, onInitWakeLock, viewModelState.value.eventInitWakeLock) {
        if (viewModelState.value.eventInitWakeLock) {
            onInitWakeLock()
            viewModel.stateFlow.update {
                it.copy(eventInitWakeLock = false)
            }
        }
    }
    // Same one-shot pattern as the init flag, for releasing the wake lock.
    LaunchedEffect(viewModel, onReleaseWakeLock, viewModelState.value.eventReleaseWakeLock) {
        if (viewModelState.value.eventReleaseWakeLock) {
            onReleaseWakeLock()
            viewModel.stateFlow.update {
                it.copy(eventReleaseWakeLock = false)
            }
        }
    }
    // The end-call event is a nullable value rather than a flag. A non-null value is handed to
    // onEndCall once, and setting it back to null keeps it from being delivered again.
    LaunchedEffect(viewModel, onEndCall, viewModelState.value.eventEndCall) {
        val ev = viewModelState.value.eventEndCall
        ev?.let {
            onEndCall(it)
            viewModel.stateFlow.update {
                it.copy(eventEndCall = null)
            }
        }
    }

    // Call-control actions. Most of them update callControlsViewState for the UI and also drive
    // the real call or the audio system, so the screen and the device stay in step.
    val callControlsListener = remember(viewModel, onAddCall) {
        object : CallRoute {
            override fun onToggle(enabled: Boolean) {
                viewModel.onToggle(enabled)
            }

            override fun addCall() {
                onAddCall()
            }

            /**
             * Example: inputText "12" and char "3" give "123". char must be exactly one character,
             * because single() throws on an empty or longer string.
             */
            override fun sendDtmf(id: String, char: String, label: String) {
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    inputText = viewModel.stateFlow.value.inputText + char
                )
                // An unknown id still records the digit in inputText but plays no tone. The tone
                // is stopped right after it starts, giving a short beep per key.
                viewModel.callsById[id]?.let {
                    val digit = char.single()
                    it.callBridge.call.playDtmfTone(digit)
                    it.callBridge.call.stopDtmfTone()
                }
            }

            override fun hangUp(id: String) {
                viewModel.hangUpCall(id)
            }

            /**
             * autoResume is cleared before hold() is called. Unhold leaves that flag as it is.
             */
            override fun setHold(id: String, isOnHold: Boolean) {
                if (isOnHold) {
                    viewModel.callsById[id]?.let {
                        it.callBridge.autoResume = false
                        it.callBridge.call.hold()
                    }
                } else {
                    viewModel.callsById[id]?.callBridge?.call?.unhold()
                }
                // The on-hold UI state is written even when no call matches id.
                val controls = viewModel.stateFlow.value.callControlsViewState.copy(isOnHold = isOnHold)
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(callControlsViewState = controls)
            }

            /**
             * Updates the UI flag, then sets the route both on AudioManager and, if one is
             * present, on the InCallService.
             */
            override fun setSpeaker(isOn: Boolean) {
                val controls = viewModel.stateFlow.value.callControlsViewState.copy(isSpeakerOn = isOn)
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(callControlsViewState = controls)
                val audio = viewModel.audioController
                audio.audioManager.isSpeakerphoneOn = isOn
                // Example: isOn false with Bluetooth connected selects ROUTE_BLUETOOTH; isOn false
                // without Bluetooth selects ROUTE_WIRED_OR_EARPIECE. isOn true always selects
                // ROUTE_SPEAKER.
                val route = if (isOn) {
                    CallAudioState.ROUTE_SPEAKER
                } else if (audio.bluetoothConnected) {
                    CallAudioState.ROUTE_BLUETOOTH
                } else {
                    CallAudioState.ROUTE_WIRED_OR_EARPIECE
                }
                audio.inCallService?.setAudioRoute(route)
            }

            override fun onSwitch(enabled: Boolean) {
                viewModel.onSwitch(enabled)
            }

            /**
             * Mute is applied in three places: the UI state, the AudioManager microphone flag and,
             * when present, the InCallService.
             */
            override fun setMicMuted(isMuted: Boolean) {
                val controls = viewModel.stateFlow.value.callControlsViewState.copy(isMuteOn = isMuted)
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(callControlsViewState = controls)
                val audio = viewModel.audioController
                audio.audioManager.isMicrophoneMute = isMuted
                audio.inCallService?.setMuted(isMuted)
            }
        }
    }

    // Handles the incoming-call drag gesture. The draw callbacks store each target's geometry,
    // onDrawSize stores the ripple's maximum radius, and the drag-start callbacks use both to
    // start the ripple. The draw and size callbacks must therefore run before a drag can animate.
    val dragListener = remember(viewModel) {
        object : CallStyle {
            /**
             * The target geometry is kept in state so onAnswerDragStart can centre the ripple on
             * it.
             */
            override fun onAnswerDraw(x: Float, y: Float, size: Float) {
                val incoming = viewModel.stateFlow.value.incomingCallControlsViewState.copy(
                    firstTargetX = x,
                    firstTargetY = y,
                    firstTargetSize = size
                )
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(incomingCallControlsViewState = incoming)
            }

            /**
             * A tap on the incoming controls opens the canned-message reply that CallContent
             * shows.
             */
            override fun onClick() {
                val incoming = viewModel.stateFlow.value.incomingCallControlsViewState.copy(
                    isMessageResponseVisible = true
                )
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(incomingCallControlsViewState = incoming)
            }

            /**
             * A ripple starts only when none is running (circleMaxRadiusAnim null) and both the drag
             * progress and the first target's position and size are known. This keeps a running
             * ripple from being restarted.
             */
            override fun onAnswerDragStart() {
                val incoming = viewModel.stateFlow.value.incomingCallControlsViewState
                val progress = incoming.circleMaxRadius
                val animation = incoming.circleMaxRadiusAnim
                val x = incoming.firstTargetX
                val y = incoming.firstTargetY
                val size = incoming.firstTargetSize
                if (animation == null && progress != null && x != null && y != null && size != null) {
                    viewModel.startRippleAnimation(progress, x, y, size)
                }
            }

            /**
             * Example: a distance of 250 gives circleMaxRadius 100. This stored value is the
             * progress that the drag-start callbacks pass to startRippleAnimation.
             */
            override fun onDrawSize(distance: Float) {
                val incoming = viewModel.stateFlow.value.incomingCallControlsViewState.copy(
                    circleMaxRadius = distance / 2.5f
                )
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(incomingCallControlsViewState = incoming)
            }

            /**
             * Release handling for the second target is left to the view model, together with the
             * call id.
             */
            override fun onRejectDrag(x: Float, y: Float, callControlId: String) {
                viewModel.releaseOnSecondTarget(x, y, callControlId)
            }

            fun onAnswer(callControlId: String) {
                viewModel.answerCall(callControlId)
            }

            /**
             * Second-target geometry, read later by onRejectDragStart.
             */
            override fun onRejectDraw(x: Float, y: Float, size: Float) {
                val incoming = viewModel.stateFlow.value.incomingCallControlsViewState.copy(
                    secondTargetX = x,
                    secondTargetY = y,
                    secondTargetSize = size
                )
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(incomingCallControlsViewState = incoming)
            }

            /**
             * Release handling for the first target is left to the view model, together with the
             * call id.
             */
            override fun onAnswerDrag(x: Float, y: Float, callControlId: String) {
                viewModel.releaseOnFirstTarget(x, y, callControlId)
            }

            /**
             * Any drag end asks the view model to animate the controls away, whichever target was
             * dragged.
             */
            override fun onDragEnd() {
                viewModel.animateHideControls()
            }

            /**
             * Same guard as onAnswerDragStart, using the second target's stored position and size.
             */
            override fun onRejectDragStart() {
                val incoming = viewModel.stateFlow.value.incomingCallControlsViewState
                val progress = incoming.circleMaxRadius
                val animation = incoming.circleMaxRadiusAnim
                val x = incoming.secondTargetX
                val y = incoming.secondTargetY
                val size = incoming.secondTargetSize
                if (animation == null && progress != null && x != null && y != null && size != null) {
                    viewModel.startRippleAnimation(progress, x, y, size)
                }
            }

            fun onReject(callControlId: String) {
                viewModel.hangUpCall(callControlId)
            }
        }
    }
    // Each reply action first clears the dialog state and then hangs up, so the overlay is gone
    // before the host opens messaging.
    val messageListener = remember(viewModel, onSendMessage, onWriteMessage) {
        object : MessageListener {
            /**
             * The call is ended before the prepared message is handed to onSendMessage with the
             * caller's number.
             */
            override fun onSend(callControlId: String, phoneNumber: String, message: String) {
                viewModel.clearDialogState()
                viewModel.hangUpCall(callControlId)
                onSendMessage(phoneNumber, message)
            }

            /**
             * Opens the host's message editor with true as its flag; the contact menu's onNumber
             * passes false.
             */
            override fun onMessage(callControlId: String, phoneNumber: String) {
                viewModel.clearDialogState()
                viewModel.hangUpCall(callControlId)
                onWriteMessage(phoneNumber, true)
            }

            override fun onCancel() {
                viewModel.clearDialogState()
            }
        }
    }
    // Actions for items in the several-calls view.
    val conferenceListener = remember(viewModel) {
        object : MultipleCallItemButtonsListener {
            override fun onUnhold(callControlId: String) {
                viewModel.callsById[callControlId]?.callBridge?.call?.unhold()
            }

            /**
             * The calls map is copied before merging, so the new ConferenceViewState holds the
             * calls as they were just before conference() ran. Merging happens only when the
             * bridge allows it, yet the state still switches to the expanded conference view and
             * minimizes the controls.
             */
            override fun onMerge(callControlId: String) {
                val conferenced = viewModel.stateFlow.value.callViewState.calls.toMap()
                val controls = viewModel.stateFlow.value.callControlsViewState
                viewModel.callsById[callControlId]?.let {
                    if (it.callBridge.canMerge()) {
                        it.callBridge.call.conferenceableCalls.forEach { value ->
                            it.callBridge.call.conference(value)
                        }
                    }
                }
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    callTypeViewState = ConferenceViewState(true, conferenced),
                    callControlsViewState = controls.copy(isMinimized = true)
                )
            }
        }
    }
    // Actions for the conference view. Expanding minimizes the call controls, and collapsing or
    // splitting restores them.
    val conferenceCallListener = remember(viewModel) {
        object : ConferenceCallItemButtonsListener {
            /**
             * Example: expand true sets isExpanded true and isMinimized true; expand false clears
             * both.
             */
            override fun onExpand(expand: Boolean) {
                val conference = viewModel.stateFlow.value.callViewState as ConferenceViewState
                val controls = viewModel.stateFlow.value.callControlsViewState
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    callTypeViewState = conference.copy(isExpanded = expand),
                    callControlsViewState = controls.copy(isMinimized = expand)
                )
            }

            /**
             * Copies the current calls, splits the chosen call out of the conference, then shows
             * them as separate calls with the controls restored.
             */
            override fun onSplit(callControlId: String) {
                val calls = viewModel.stateFlow.value.callViewState.calls.toMap()
                val controls = viewModel.stateFlow.value.callControlsViewState
                viewModel.callsById[callControlId]?.callBridge?.call?.splitFromConference()
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    callTypeViewState = MultipleCallsViewState(calls),
                    callControlsViewState = controls.copy(isMinimized = false)
                )
            }

            override fun onHangUp(callControlId: String) {
                viewModel.hangUpCall(callControlId)
            }
        }
    }
    // Contact-menu actions. onShow expands the menu, and every other action closes it through
    // closeContactMenu, after its host callback where it has one.
    val contactPickerListener = remember(viewModel, onShowContact, onWriteMessage) {
        object : CallItemListener {
            override fun onShow() {
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    callMenuViewState = viewModel.stateFlow.value.callMenuViewState.copy(isExpanded = true)
                )
            }

            /**
             * false is passed as the second argument to onShowContact.
             */
            override fun onContact(contact: Contact) {
                onShowContact(contact, false)
                viewModel.closeContactMenu()
            }

            override fun onNumber(phoneNumber: String) {
                onWriteMessage(phoneNumber, false)
                viewModel.closeContactMenu()
            }

            override fun onDismiss() {
                viewModel.closeContactMenu()
            }
        }
    }

    // The call shown on screen: the single call, the active one of several, or the primary conference member
    val callData = when (val viewState = viewModelState.value.callViewState) {
        is NoCallViewState -> null
        is SingleCallViewState -> viewState.calls.values.first()
        is MultipleCallsViewState -> viewState.calls.values.firstOrNull { it.callState == CallState.ACTIVE }
        is ConferenceViewState -> viewState.callDataMap.values.firstOrNull { it.isConferenceCall }
    }
    // All values are read from the same state snapshot, so the layout never mixes fields from two
    // different updates.
    CallContent(
        inputPhoneNumber = viewModelState.value.inputText,
        callData = callData,
        callMenuState = viewModelState.value.callMenuViewState,
        callState = viewModelState.value.callViewState,
        callControlsState = viewModelState.value.callControlsViewState,
        incomingCallControlsViewState = viewModelState.value.incomingCallControlsViewState,
        callControlsListener = callControlsListener,
        dragListener = dragListener,
        messageListener = messageListener,
        conferenceListener = conferenceListener,
        conferenceCallListener = conferenceCallListener,
        contactListener = contactPickerListener
    )
}

/**
 * Chooses the bottom controls by call state. RINGING shows the drag-to-answer controls, but only
 * when the first argument is non-null; otherwise nothing is drawn. A null state and the other
 * listed states show InCallContent.
 */
@Composable
fun CallStatusPanel(
    inputPhoneNumber: String?,
    online: Boolean?,
    state: CallState?,
    callControlsState: CallControlsViewState,
    incomingCallControlsViewState: IncomingCallControlsViewState,
    callControlsListener: CallRoute,
    dragListener: CallStyle,
    modifier: Modifier
) {
    Box(modifier = modifier) {
        when (state) {
            CallState.RINGING -> {
                // The ripple centre, current radius and animation come from the incoming view
                // state, which the drag listener fills in.
                if (inputPhoneNumber != null) {
                    IncomingCallControls(
                        inputPhoneNumber,
                        callControlsState.isBluetoothOn,
                        incomingCallControlsViewState.circleX,
                        incomingCallControlsViewState.circleY,
                        incomingCallControlsViewState.circleRadius,
                        incomingCallControlsViewState.circleMaxRadiusAnim,
                        dragListener
                    )
                }
            }

            // A null state is grouped with the active states, so the in-call controls appear
            // before the call's state is known.
            null, CallState.DIALING, CallState.ACTIVE, CallState.HOLDING, CallState.DISCONNECTED -> InCallContent(
                inputPhoneNumber,
                online,
                callControlsState,
                callControlsListener
            )
        }
    }
}
