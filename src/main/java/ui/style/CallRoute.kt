package ui.style

/**
 * The in-call control buttons: dial pad, add call, DTMF keys, hang up, hold, speaker, minimize and
 * mute.
 */
interface CallRoute {
    fun onToggle(enabled: Boolean)
    fun addCall()
    fun sendDtmf(id: String, char: String, label: String)
    fun hangUp(id: String)
    fun setHold(id: String, isOnHold: Boolean)
    fun setSpeaker(isOn: Boolean)
    fun onSwitch(enabled: Boolean)
    fun setMicMuted(isMuted: Boolean)
}
