/*
 * Declares callbacks for answering, rejecting, opening the app and messaging from the popup.
 */
package ui.popup.incoming

interface IncomingCallPopupActions {
    fun onAnswerClick()

    fun onRejectClick()

    fun onOpenApp()

    fun onSetExpanded(isExpanded: Boolean)

    fun onSendMessage(message: String)

    fun onWriteMessage()
}
