package app.calllog.ui

/**
 * Requests the contacts and call-log permissions, one each.
 */
interface PermissionRequestHandler {
    fun onRequestReadContactsPermissionClick()
    fun onRequestReadCallLogPermissionClick()
}
