/*
 * Supplies the language code of the device's current default locale.
 */
package app.info.providers

import app.text.NameSupplier
import java.util.Locale

class LanguageProvider : NameSupplier {
    override fun get() = Locale.getDefault().language
}
