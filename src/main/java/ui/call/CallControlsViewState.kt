/*
 * Immutable snapshot of the in-call control toggles and the Bluetooth headset name, with every
 * flag off and no name by default.
 */
package ui.call

data class CallControlsViewState(
    val isSpeakerOn: Boolean = false,
    val isBluetoothOn: Boolean = false,
    val isMuteOn: Boolean = false,
    val isPanelOpen: Boolean = false,
    val isOnHold: Boolean = false,
    val isMinimized: Boolean = false,
    val isAddCallEnabled: Boolean = false,
    val bluetoothHeadsetName: String? = null,
)
