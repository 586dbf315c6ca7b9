package app.call.ui2

import app.model.Contact

/** The call menu: open it, show the contact, message the number, or dismiss it. */
interface CallItemListener {
    fun onShow()
    fun onContact(contact: Contact)
    fun onNumber(phoneNumber: String)
    fun onDismiss()
}
