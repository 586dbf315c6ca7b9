/*
 * No-argument click callback that forwards to the handler's read-contacts permission request.
 */
package app.calllog.ui

class ReadContactsClickAction(
    private val handler: PermissionRequestHandler
) : () -> Unit {

    override fun invoke() {
        handler.onRequestReadContactsPermissionClick()
    }
}
