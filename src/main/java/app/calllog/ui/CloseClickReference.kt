/*
 * Wraps a PermissionListener as a no-argument callback calling onCloseClick.
 */
package app.calllog.ui

class CloseClickReference(private val receiver: PermissionListener) : () -> Unit {
    override operator fun invoke() = receiver.onCloseClick()
}
