/*
 * Popup state. phoneNumber stays null until a lookup emits one.
 */
package callpopup

import app.model.PhoneNumber

data class CallPopupViewState(
    val phoneNumber: PhoneNumber? = null,
)
