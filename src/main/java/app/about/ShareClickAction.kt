package app.about

class ShareClickAction(
    private val receiver: SupportActions
) : (() -> Unit) {

    /**
     * Each click calls share on the captured receiver.
     */
    override fun invoke() {
        receiver.share()
    }
}
