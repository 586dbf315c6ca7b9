/*
 * Exposes a telecom call's state as an int by delegating to CallUtils.getCallState.
 */
package util

import android.telecom.Call
import app.util.CallUtils

object TelecomUtils {
    fun getState(call: Call): Int = CallUtils.getCallState(call)
}
