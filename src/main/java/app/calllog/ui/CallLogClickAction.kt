/*
 * Turns a PermissionRequestHandler into a no-argument click callback that asks for call-log
 * permission.
 */
package app.calllog.ui

class CallLogClickAction(
    private val handler: PermissionRequestHandler
) : () -> Unit {

    override fun invoke() {
        handler.onRequestReadCallLogPermissionClick()
    }
}
