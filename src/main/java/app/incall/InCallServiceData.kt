/*
 * Immutable snapshot of the call state, the ongoing call and the phone number, each null by
 * default.
 */
package app.incall

import app.model.CallState
import app.model.OngoingCall
import app.model.PhoneNumber

data class InCallServiceData(
    val callState: CallState? = null,
    val ongoingCall: OngoingCall? = null,
    val phoneNumber: PhoneNumber? = null,
)
