/*
 * Immutable popup state, with every field false or null until the call and lookups arrive.
 */
package ui.popup.incoming

import app.model.OngoingCall
import app.model.PhoneNumber

data class IncomingCallPopupViewState(
    val isExpanded: Boolean = false,
    val isBluetoothOn: Boolean = false,
    val ongoingCall: OngoingCall? = null,
    val phoneNumber: PhoneNumber? = null,
    val flagResId: Int? = null
)
