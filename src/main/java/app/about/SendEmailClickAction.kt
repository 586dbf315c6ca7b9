/*
 * Click handler that forwards to onSendEmailClick of the given SupportActions.
 */
package app.about

class SendEmailClickAction(
    private val receiver: SupportActions
) : (() -> Unit) {

    override fun invoke() {
        receiver.onSendEmailClick()
    }
}
