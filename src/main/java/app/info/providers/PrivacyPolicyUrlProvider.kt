/*
 * Appends the privacy policy path to the base URL, which must end in a slash.
 */
package app.info.providers

import app.text.LabelSupplier
import app.text.ValueSupplier

class PrivacyPolicyUrlProvider(private val webUrlProvider: ValueSupplier) : LabelSupplier {
    override fun get() = "${webUrlProvider.get()}p/app-privacy-policy"
}
