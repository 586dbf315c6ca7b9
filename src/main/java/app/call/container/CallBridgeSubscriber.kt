/*
 * Turns the bridge's list of calls into one CallContainerViewModel per call id, kept in callsById,
 * and folds each handler's state into the call screen's state flow. For every id not yet tracked,
 * a handler is built, a coroutine in viewModelScope collects its state, and the handler is
 * registered. Dialing, active and holding states request the wake lock and apply the update,
 * ringing only applies it, and disconnected either shrinks a multi-call view or ends the screen.
 * In this class a call is dropped from callsById only when its own state reaches DISCONNECTED, not
 * when it leaves the list.
 */
package app.call.container

import androidx.lifecycle.viewModelScope
import app.model.CallState.ACTIVE
import app.model.CallState.DIALING
import app.model.CallState.DISCONNECTED
import app.model.CallState.HOLDING
import app.model.CallState.RINGING
import com.midavan.ui.call.CallViewModel
import com.midavan.ui.call.CallViewModel.Companion.applyCallUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.call.ConferenceViewState
import ui.call.EndCallState
import ui.call.MultiCallTypeViewState
import ui.call.NoCallTypeViewState
import ui.call.SingleCallTypeViewState

class CallBridgeSubscriber(private val viewModel: CallViewModel) {

    suspend operator fun invoke() {
        viewModel.callBridge
            .calls
            .collect { calls ->
                if (calls.any { it.callId !in viewModel.callsById }) {
                    // Reached when the list holds a call that is not tracked yet, also when a
                    // same-size list swaps one call for another.
                    for (call in calls) {
                        // Ids already in callsById keep their existing handler, so a call present
                        // in successive emissions is never subscribed twice.
                        if (!viewModel.callsById.keys.contains(call.callId)) {
                            val callHandler = CallContainerViewModel(
                                scope = viewModel.viewModelScope,
                                callControl = call,
                                getOngoingCall = viewModel.callSource,
                                getPhoneNumber = viewModel.phoneLookup,
                                updatePhoneNumber = viewModel.updatePhoneNumber,
                                toastEvent = viewModel.stateChannel
                            )
                            // The collector is launched in viewModelScope, not in the caller's
                            // coroutine, so it keeps running after invoke's collection is
                            // cancelled and lives as long as the view model scope.
                            viewModel.viewModelScope.launch {
                                callHandler
                                    .state
                                    .collect { newState ->
                                        when (newState.callState) {
                                            DIALING,
                                            ACTIVE,
                                            HOLDING -> {
                                                // update is used so this flag change is applied
                                                // atomically against other writers of the state
                                                // flow; the flag is set again on every such
                                                // emission.
                                                viewModel.stateFlow.update { it.copy(eventInitWakeLock = true) }
                                                applyCallUpdate(viewModel, newState)
                                            }
                                            // Removes the ended call from the visible calls, or
                                            // when at most one call was shown, releases the wake
                                            // lock and posts the end-call event.
                                            DISCONNECTED -> {
                                                val state = viewModel.stateFlow.value
                                                val callTypeViewState = state.callTypeViewState
                                                // Example: a conference with 3 entries loses one and
                                                // stays a conference with 2; with 2 it drops to 1
                                                // and becomes a single call with the controls
                                                // un-minimized; a multi-call view with 2 also
                                                // becomes single but leaves isMinimized unchanged.
                                                if (callTypeViewState is ConferenceViewState || callTypeViewState is MultiCallTypeViewState) {
                                                    val callDataMap = callTypeViewState.callDataMap.toMutableMap()
                                                    val callControlsViewState = state.callControlsViewState
                                                    // Remove disconnected call from map
                                                    callDataMap.remove(newState.callControlId)
                                                    // The NoCall and Single branches below cannot be
                                                    // reached because the enclosing check already limits
                                                    // the type to Conference or Multi; they only
                                                    // complete the when.
                                                    viewModel.stateFlow.value = when (callTypeViewState) {
                                                        is ConferenceViewState -> when {
                                                            callDataMap.size > 1 -> {
                                                                state.copy(
                                                                    callTypeViewState = callTypeViewState.copy(callDataMap = callDataMap)
                                                                )
                                                            }
                                                            else -> {
                                                                state.copy(
                                                                    callTypeViewState = SingleCallTypeViewState(
                                                                        callDataMap = callDataMap,
                                                                    ),
                                                                    callControlsViewState = callControlsViewState.copy(
                                                                        isMinimized = false
                                                                    )
                                                                )
                                                            }
                                                        }
                                                        is MultiCallTypeViewState -> when {
                                                            callDataMap.size > 1 -> state.copy(
                                                                callTypeViewState = MultiCallTypeViewState(
                                                                    callDataMap = callDataMap,
                                                                )
                                                            )
                                                            else -> state.copy(
                                                                callTypeViewState = SingleCallTypeViewState(
                                                                    callDataMap = callDataMap,
                                                                )
                                                            )
                                                        }
                                                        is NoCallTypeViewState,
                                                        is SingleCallTypeViewState -> throw IllegalStateException()
                                                    }
                                                } else if (callTypeViewState is NoCallTypeViewState || callTypeViewState is SingleCallTypeViewState) {
                                                    // The end-call event carries the call's display name
                                                    // alongside the time, ended call and number from the
                                                    // handler's last state.
                                                    viewModel.stateFlow.update {
                                                        it.copy(eventReleaseWakeLock = true)
                                                    }
                                                    val endCallState = call
                                                        .getDisplayName()
                                                        .let { name ->
                                                            EndCallState(
                                                                time = newState.callTime,
                                                                ongoingPhoneNumber = name,
                                                                endedCall = newState.ongoingCall,
                                                                phoneNumber = newState.phoneNumber
                                                            )
                                                        }
                                                    viewModel.stateFlow.update { it.copy(eventEndCall = endCallState) }
                                                }
                                                // Runs after either branch, freeing the id so a
                                                // later list emission that still carries it would
                                                // create a fresh handler.
                                                viewModel.callsById.remove(call.callId)
                                            }
                                            // A ringing call updates the view without requesting
                                            // the wake lock.
                                            RINGING -> {
                                                applyCallUpdate(viewModel, newState)
                                            }
                                            else -> {
                                                // Any other state skips only this emission; the
                                                // collector keeps receiving later states.
                                                return@collect
                                            }
                                        }
                                    }
                            }
                            // Registering under the call id is what makes later list emissions
                            // skip this call in the loop above.
                            viewModel.callsById[call.callId] = callHandler
                        }
                    }
                }
            }
    }
}
