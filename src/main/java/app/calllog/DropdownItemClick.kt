/*
 * Dropdown entry click that closes the menu, then passes the chosen call's number to the callback.
 */
package app.calllog

import androidx.compose.runtime.MutableState
import app.model.CallDetails

class DropdownItemClick(
    private val expandedState: MutableState<Boolean>,
    private val menuItem: CallDetails?,
    private val onSelect: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        expandedState.value = false
        // With no item, the menu just closes and the callback is not called.
        menuItem?.let { onSelect(it.number) }
    }

}
