/*
 * Click handler that forwards to onShareClick of the given SupportActions.
 */
package app.about

class ShareClickAction(
    private val receiver: SupportActions
) : (() -> Unit) {

    override fun invoke() {
        receiver.onShareClick()
    }
}
