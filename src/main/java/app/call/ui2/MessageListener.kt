package app.call.ui2

/** The quick-message dialog: send a prepared text, write one, or cancel. */
interface MessageListener {
    fun onSend(callControlId: String, phoneNumber: String, message: String)
    fun onMessage(callControlId: String, phoneNumber: String)
    fun onCancel()
}
