/*
 * Immutable state and the click callbacks of the settings application screen. The collectors in
 * this package fill in the switches from storage, and every switch starts off until the first
 * stored value arrives.
 */
package settings

/** State of the settings application screen: the two switches and whether the dialog shows. */
data class SettingsApplicationState(
    val support: SupportSettingsState = SupportSettingsState(),
    val application: ApplicationSettingsState = ApplicationSettingsState(),
    val dismiss: Boolean = false,
)

data class SupportSettingsState(
    val supportApplicationChecked: Boolean = false,
    val incomingCallIdentificationChecked: Boolean = false,
)

data class ApplicationSettingsState(val isDefault: Boolean = false)

interface SupportSettingsListener {
    fun onSupportApplicationCheckedChange(checked: Boolean)
    fun onIncomingCallIdentificationCheckedChange(checked: Boolean)
}

interface ApplicationSettingsListener {
    fun onCheckedChange(checked: Boolean)
}

/**
 * The confirm and dismiss callbacks of the dialog that dismiss controls.
 */
interface DismissDialogListener {
    fun onConfirmClick()
    fun onDismissClick()
}
