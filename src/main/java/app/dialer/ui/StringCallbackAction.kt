/*
 * Binds a fixed string to a callback so it can be passed as a no-argument action.
 */
package app.dialer.ui

class StringCallbackAction
    (
    callback: (String) -> Unit,
    text: String,
) : () -> Unit {
    private val callback = callback

    private val text = text

    override operator fun invoke() {
        callback.invoke(text)
    }
}
