/*
 * Callback contract with separate methods for a granted or denied permission result.
 */
package app.notice

interface OverlayPermissionListener {
    fun onGranted()
    fun onDenied()
}
