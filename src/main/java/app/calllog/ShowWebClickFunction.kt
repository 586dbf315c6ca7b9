package app.calllog

/**
 * Passes the value unchanged to onShowWeb.
 */
class ShowWebClickFunction(
    private val listener: CallLogDetailListener
) : (String) -> Unit {
    override fun invoke(value: String) {
        listener.onShowWeb(value)
    }
}
