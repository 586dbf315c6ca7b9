/*
 * Appends the terms path directly to the base URL, which must end in a slash.
 */
package app.info.providers

import app.text.TitleSupplier
import app.text.ValueSupplier

class TermsUrlProvider(private val webUrlProvider: ValueSupplier) : TitleSupplier {
    override fun get() = "${webUrlProvider.get()}p/app-general-terms-and-conditions"
}
