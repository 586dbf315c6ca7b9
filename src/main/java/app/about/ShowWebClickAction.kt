/*
 * Click handler that forwards to onShowWebClick of the given SupportActions.
 */
package app.about

class ShowWebClickAction(
    private val receiver: SupportActions
) : (() -> Unit) {

    override fun invoke() {
        receiver.onShowWebClick()
    }
}
