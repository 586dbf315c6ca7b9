package extension

import android.content.Context
import java.util.Locale

/**
 * The flag drawable "flag_<iso>" of a country, or null when the app has none.
 */
fun Context?.getCountryFlagResId(isoCountry: String): Int? =
    this?.resources?.getIdentifier("flag_" + isoCountry.lowercase(Locale.ROOT), "drawable", packageName)
        ?.takeIf { it != 0 }

/**
 * The name string "country_<iso>" of a country, or null when the app has none.
 */
fun Context?.getCountryNameResId(isoCountry: String): Int? =
    this?.resources?.getIdentifier("country_" + isoCountry.lowercase(Locale.ROOT), "string", packageName)
        ?.takeIf { it != 0 }
