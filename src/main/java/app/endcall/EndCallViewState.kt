/*
 * Screen state holding the call time plus a nullable ended call and phone-number record.
 */
package app.endcall

import app.model.OngoingCall
import app.model.PhoneNumber

data class EndCallViewState(
  val callTime: String,
  val endedCall: OngoingCall?,
  val phoneNumber: PhoneNumber?
)
