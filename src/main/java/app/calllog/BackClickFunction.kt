package app.calllog

/**
 * Forwards a back click to onBack and takes no arguments.
 */
class BackClickFunction(
    private val listener: CallLogDetailListener
) : () -> Unit {
    override fun invoke() {
        listener.onBack()
    }
}
