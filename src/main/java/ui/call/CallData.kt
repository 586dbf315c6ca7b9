/*
 * One call's display data: control identifier, type code, optional state, time string, optional
 * call and number, and hold, merge and conference flags.
 */
package ui.call

import app.model.CallState
import app.model.OngoingCall
import app.model.PhoneNumber

data class CallData(
    val callControlId: String,
    val callType: Int,
    val callState: CallState?,
    val callTime: String,
    val ongoingCall: OngoingCall?,
    val phoneNumber: PhoneNumber?,
    val canHold: Boolean,
    val canMergeConference: Boolean,
    val isConferenceCall: Boolean,
)
