package app.calllog.ui

/**
 * Callbacks of the default-app cards: become the default dialer, or grant CALL_PHONE.
 */
interface DefaultAppCardListener {
    fun onActivateClick()
    fun onGrantPermissionClick()
}

typealias CallLogDataState = DefaultAppCardListener
