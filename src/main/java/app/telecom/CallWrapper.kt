package app.telecom

import android.telecom.Call
import app.util.CallUtils
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.UUID

class CallWrapper(val call: Call) {
  val state = MutableStateFlow(-1)
  /**
   * A call without a handle gets a random UUID, so its ID differs for every wrapper.
   */
  val callId = call.details.handle?.schemeSpecificPart ?: UUID.randomUUID().toString()
  var firstStateSeen = true
  /** Cleared when the user holds the call, so its own hold is not reported as a remote one. */
  var autoResume by this::firstStateSeen
  val callback = object : Call.Callback() {
    override fun onStateChanged(call: Call, state: Int) {
      // While the flag is cleared, one HOLDING update is swallowed and the flag is set again
      if (firstStateSeen || state != Call.STATE_HOLDING) {
        this@CallWrapper.state.value = state
      } else {
        firstStateSeen = true
      }
    }
  }

  /**
   * The callback is registered before the initial read, so a change in between still ends with the
   * current state.
   */
  init {
    call.registerCallback(callback)
    this.state.value = CallUtils.getCallState(call)
  }

  fun canMerge() = (call.details.can(Call.Details.CAPABILITY_MERGE_CONFERENCE) ||
      call.conferenceableCalls.isNotEmpty())

  fun getDisplayName() = CallUtils.getDisplayName(call)

  fun isRinging() = CallUtils.getCallState(call) == Call.STATE_RINGING

  /**
   * A ringing call is rejected without a text message. Any other call is disconnected.
   */
  fun endCall() {
    if (isRinging()) {
      call.reject(false, null)
    } else {
      call.disconnect()
    }
  }

  /** Ends the call as [endCall] does. */
  fun disconnect() = endCall()
}
