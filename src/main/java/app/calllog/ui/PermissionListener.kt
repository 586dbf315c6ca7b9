package app.calllog.ui

/**
 * Callbacks of the incoming-call identification card: activate it, or close the card.
 */
interface PermissionListener {
    fun onActivateClick()
    fun onCloseClick()
}
