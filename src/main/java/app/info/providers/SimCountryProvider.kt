/*
 * Returns the telephony network country as an uppercase ISO code, or null when that value is
 * blank, leaving any fallback to the caller.
 */
package app.info.providers

import android.content.Context
import android.telephony.TelephonyManager
import app.text.SimCountryIsoProvider

class SimCountryProvider(
    private val context: Context
) : SimCountryIsoProvider {
    override fun get(): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simIso = telephonyManager.networkCountryIso
        return if (simIso.isNotBlank()) {
            simIso.uppercase()
        } else {
            null
        }
    }
}
