/*
 * Wraps a PermissionListener as a no-argument callback calling onActivateClick.
 */
package app.calllog.ui

class ActivateClickReference(private val receiver: PermissionListener) : () -> Unit {
    override operator fun invoke() = receiver.onActivateClick()
}
