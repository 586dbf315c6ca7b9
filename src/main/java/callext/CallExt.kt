/*
 * Short Call extensions that pass straight to CallUtils for the state and the handle's number.
 */
package callext

import android.telecom.Call
import app.util.CallUtils

fun Call.callState(): Int = CallUtils.getCallState(this)

fun Call.phoneNumber(): String? = CallUtils.getDisplayName(this)
