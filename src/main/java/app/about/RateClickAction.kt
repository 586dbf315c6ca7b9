/*
 * Click handler that forwards to onRateClick of the given SupportActions.
 */
package app.about

class RateClickAction(
    private val receiver: SupportActions
) : (() -> Unit) {

    override fun invoke() {
        receiver.onRateClick()
    }
}
