/*
 * Reports the country as an uppercase ISO code taken from the telephony network country, falling
 * back to the default locale's country when that value is blank.
 */
package app.info.providers

import android.content.Context
import android.telephony.TelephonyManager
import app.text.CountryIsoProvider
import java.util.Locale

class CountryCodeProvider(
    private val context: Context
) : CountryIsoProvider {
    override fun get(): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simIso = telephonyManager.networkCountryIso
        return if (simIso.isNotBlank()) {
            simIso.uppercase()
        } else {
            Locale.getDefault().country
        }
    }
}
