package app.util

import android.os.Build
import android.telecom.Call

object CallUtils {
    /**
     * From API 31 the state is read from the call details; before that Call.getState is used.
     */
    @Suppress("DEPRECATION")
    fun getCallState(call: Call): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) call.details.state else call.state

    /**
     * The number of the call's handle, or null when the call has none.
     */
    fun getDisplayName(call: Call): String? = call.details.handle?.schemeSpecificPart
}
