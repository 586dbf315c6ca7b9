package ui.popup.incoming

/**
 * Callbacks the popup UI invokes for user actions on an incoming call.
 */
interface IncomingCallPopupActions {
    fun onAccept()

    fun onDecline()

    fun onSetExpanded(isExpanded: Boolean)

    fun onEnd()

    fun onSelectNumber(phoneNumber: String)

    fun onSendText()
}
