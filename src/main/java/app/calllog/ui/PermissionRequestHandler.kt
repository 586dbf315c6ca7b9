/*
 * Click callbacks that ask for the read-contacts or read-call-log permission.
 */
package app.calllog.ui

interface PermissionRequestHandler {
    fun onRequestReadContactsPermissionClick()
    fun onRequestReadCallLogPermissionClick()
}
