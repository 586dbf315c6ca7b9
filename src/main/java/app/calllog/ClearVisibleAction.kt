/*
 * Closes a boolean visibility state when invoked as a callback.
 */
package app.calllog

import androidx.compose.runtime.MutableState

class ClearVisibleAction(private val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
