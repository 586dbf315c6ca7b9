/*
 * Holds the screen state for one telecom call and keeps it in step with that call. The state is
 * seeded from the call's details on construction. The init block then launches coroutines on the
 * given scope. One loads the ongoing-call record and, when it has no contact, a phone number
 * lookup. The other follows the call's state flow: it maps call states into the state, emits toast
 * string ids and starts or clears the CallTimer. Every update replaces state.value with a copy, so
 * collectors see each change as a new value.
 */
package app.call.container

import android.telecom.Call
import app.model.CallState
import app.result.Outcome
import app.telecom.CallWrapper
import app.timer.CallTimer
import app.timer.runTimer
import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import app.data.ReportSource
import com.midavan.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.call.CallData

class CallContainerViewModel(
    private val scope: CoroutineScope,
    val callControl: CallWrapper,
    private val getOngoingCall: GetOngoingCallUseCase,
    private val getPhoneNumber: NullablePhoneNumberLookup,
    private val updatePhoneNumber: ReportSource,
    private val toastEvent: MutableSharedFlow<Int>,
) {

    private val callTimer = CallTimer()

    /** The call this container shows, as the call screen names it. */
    val callBridge: CallWrapper get() = callControl

    /**
     * canHold and isConferenceCall are read once here from the call details; for canHold, any
     * nonzero result of masking the capabilities with CAPABILITY_HOLD means true.
     */
    val state: MutableStateFlow<CallData> = MutableStateFlow(
        CallData(
            callControlId = callControl.callId,
            // 0 until the call is known to be ringing (1) or dialing (2)
            callType = 0,
            ongoingCall = null,
            callTime = "00:00",
            callState = null,
            phoneNumber = null,
            canHold = (callControl.call.details.callCapabilities and Call.Details.CAPABILITY_HOLD) != 0,
            canMergeConference = false,
            isConferenceCall = callControl.call.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)
        )
    )

    init {

        // Nothing is loaded when getDisplayName returns null; ongoingCall and phoneNumber then
        // stay null.
        callControl.getDisplayName()?.let { phoneAccountId ->
            scope.launch {
                getOngoingCall(phoneAccountId).let { ongoingCall ->
                    state.value = state.value.copy(ongoingCall = ongoingCall)
                    // The number lookups run only for calls without a contact, each in its own
                    // coroutine, so neither waits for the other.
                    if (ongoingCall.contact == null) {
                        val isoCountry = ongoingCall.isoCountry
                        val phoneNumber = ongoingCall.numberNationalUri
                        scope.launch {
                            when (val phoneNumber =
                                updatePhoneNumber.submitReport(isoCountry, phoneNumber)) {

                                is Outcome.Failure -> {
                                }

                                is Outcome.Success -> {
                                }
                            }
                        }

                        // Every number the flow emits overwrites phoneNumber, so the last emission
                        // wins.
                        scope.launch {
                            getPhoneNumber.getPhoneNumber(isoCountry, phoneNumber)
                                .collect { phoneNumber ->
                                    state.value = state.value.copy(phoneNumber = phoneNumber)
                                }
                        }
                    }
                }
            }
        }

        // listen to callControl states and update the call state
        scope.launch {
            // States not matched below leave the state unchanged.
            callControl.state.collect {
                when (it) {
                    // callType is set only here and for dialing, so it keeps 1 or 2 through later
                    // holding and active states.
                    Call.STATE_RINGING -> {
                        state.value = state.value.copy(
                            callState = CallState.RINGING,
                            callType = 1
                        )
                    }

                    Call.STATE_DIALING -> {
                        state.value = state.value.copy(
                            callState = CallState.DIALING,
                            callType = 2
                        )
                    }

                    Call.STATE_HOLDING -> {
                        state.value = state.value.copy(callState = CallState.HOLDING)
                        // emit is a suspending call; launching it keeps the state collector from
                        // waiting on it.
                        scope.launch { toastEvent.emit(R.string.call_on_hold) }
                    }

                    Call.STATE_ACTIVE -> {
                        // The previous callState must be read before the copy below overwrites it;
                        // only a return from HOLDING shows the accepted toast.
                        state.value.let { if (it.callState == CallState.HOLDING) scope.launch { toastEvent.emit(R.string.call_accepted) } }
                        state.value = state.value.copy(
                            callState = CallState.ACTIVE,
                            canMergeConference = callControl.canMerge()
                        )

                        // only start timer if not active already
                        if (callTimer.timerState == null) {
                            // Conference calls time from creationTimeMillis, other calls from
                            // connectTimeMillis.
                            val startTimerValue =
                                if (callControl.call.details.hasProperty(Call.Details.PROPERTY_CONFERENCE)) callControl.call.details.creationTimeMillis
                                else callControl.call.details.connectTimeMillis
                            scope.launch {
                                runTimer(
                                    callTimer,
                                    startTimerValue
                                ) {
                                    // Each formatted tick replaces callTime, which starts as
                                    // "00:00".
                                    state.value = state.value.copy(callTime = it)
                                }
                            }
                        }
                    }

                    Call.STATE_DISCONNECTED -> {
                        state.value = state.value.copy(callState = CallState.DISCONNECTED)
                        // stop and delete timer job so duplicate timer job isn't started
                        callTimer.job?.cancel()
                        // Clearing job and timerState lets a later ACTIVE state pass the null
                        // check and start a fresh timer.
                        callTimer.job = null
                        callTimer.timerState = null
                    }
                }
            }
        }

    }

}
