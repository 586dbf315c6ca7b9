package settings

/**
 * The application-type requests the screens hand to MainActivity: become the default dialer, turn
 * on incoming-call identification, or run in support mode.
 */
interface SettingsListener {
    fun onDefaultDialerClick()
    fun onIncomingCallIdentificationClick()
    fun onSupportModeClick()
}
