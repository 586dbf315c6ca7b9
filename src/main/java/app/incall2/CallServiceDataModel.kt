/*
 * Keeps one call's observable InCallServiceData current. Construction starts two coroutines in the
 * given scope: one looks up the ongoing call record by the call's display name, and the other
 * translates each platform call-state code from the wrapper's state flow into a CallState. Each
 * writer copies the current value and replaces only its own field.
 */
package app.incall2

import android.telecom.Call
import app.incall.InCallServiceData
import app.model.CallState
import app.telecom.CallWrapper
import app.usecase.GetOngoingCallUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Processes and manages data for a single call.
 */
class CallServiceDataModel (
    private val dataModelScope: CoroutineScope,
    private val callControl: CallWrapper,
    private val getOngoingCall: GetOngoingCallUseCase
) {

    val state: MutableStateFlow<InCallServiceData> = MutableStateFlow(InCallServiceData())

    init {
        // With a null display name no lookup runs, and ongoingCall keeps its default.
        callControl.getDisplayName()?.let { handle ->
            dataModelScope.launch {
                val callLog = getOngoingCall.invoke(handle)
                state.value = state.value.copy(ongoingCall = callLog)
            }
        }

        dataModelScope.launch {
            // Codes other than the five matched leave callState as it was.
            callControl.state.collect { callState ->
                when (callState) {
                    Call.STATE_DIALING -> state.value =
                        state.value.copy(callState = CallState.DIALING)
                    Call.STATE_RINGING -> state.value =
                        state.value.copy(callState = CallState.RINGING)
                    Call.STATE_HOLDING -> state.value =
                        state.value.copy(callState = CallState.HOLDING)
                    Call.STATE_ACTIVE -> state.value =
                        state.value.copy(callState = CallState.ACTIVE)
                    Call.STATE_DISCONNECTED -> state.value =
                        state.value.copy(callState = CallState.DISCONNECTED)
                }
            }
        }
    }
}
