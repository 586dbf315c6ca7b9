/*
 * Callbacks the privacy screen raises for confirm, the two links and item taps.
 */
package app.privacy

interface PrivacyPolicyListener {
    fun onConfirmClick()
    fun onTermsAndConditionsClick()
    fun onPrivacyPolicyClick()
    fun onItemClick(item: PrivacyPolicyBaseItem)
}
