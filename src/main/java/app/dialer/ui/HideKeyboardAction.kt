/*
 * Wraps a plain callback in a function object that runs it each time it is invoked.
 */
package app.dialer.ui

class HideKeyboardAction(
    private val onHideKeyboardClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onHideKeyboardClick()
    }
}
