package app.phone.geocode

import android.content.Context
import app.model.PhoneNumberTypeWrapper
import app.model.PhoneNumberWrapper
import app.phone.ReviewFieldSource
import app.text.CountryIsoProvider
import com.google.i18n.phonenumbers.NumberParseException
import java.util.Locale

class PhoneLocationFormatter(context: Context, private val countryIsoProvider: CountryIsoProvider) : ReviewFieldSource {
    private val phoneNumberUtil: bd.b_2 = bd.b_2.e()

    // Shared geocoder instance, created lazily on first use
    private val geocoder: cd.a_2 = synchronized(cd.a_2::class.java) {
        // Check and assignment share the class lock, so concurrent constructors get one instance.
        if (cd.a_2.c == null) {
            cd.a_2.c = cd.a_2("/com/google/i18n/phonenumbers/geocoding/data/")
        }
        cd.a_2.c
    }

    override fun formatTitle(wrapper: PhoneNumberWrapper): String {
        return phoneNumberUtil.m(wrapper.phoneNumber)
    }

    override fun hasValue(wrapper: PhoneNumberWrapper): Boolean {
        return phoneNumberUtil.o(wrapper.phoneNumber) == 1
    }

    override fun formatSubtitle(wrapper: PhoneNumberWrapper): String {
        val number = wrapper.phoneNumber
        val locale = Locale.getDefault()
        val numberType = geocoder.b.j(number)
        var description = ""
        // For type 12 no lookup is made and the empty description is returned.
        if (numberType != 12) {
            val countryCode = number.x
            val isGeographical = numberType == 1 || numberType == 3 ||
                (bd.b_2.k.contains(countryCode) && numberType == 2)
            if (!isGeographical) {
                // Non-geographic numbers are described by their country only
                description = geocoder.a(number, locale)
            } else {
                val language = locale.language
                val country = locale.country
                val prefixes = bd.b_2.i
                // No entry for the country code gives an empty prefix, which disables stripping.
                val prefix: String = if (prefixes.containsKey(number.x)) prefixes[number.x]!! else ""
                val nationalNumber = geocoder.b.h(number)
                if (prefix != "" && nationalNumber.startsWith(prefix)) {
                    // Strip the prefix and look up the remaining number instead
                    val stripped = nationalNumber.substring(prefix.length)
                    val regionCode = geocoder.b.l(number.x)
                    // If the stripped digits fail to parse, the full original number is looked up
                    // instead.
                    val lookupNumber = try {
                        geocoder.b.u(stripped, regionCode)
                    } catch (e: NumberParseException) {
                        number
                    }
                    description = geocoder.a.b(lookupNumber, language, "", country)
                } else {
                    description = geocoder.a.b(number, language, "", country)
                }
                // An empty lookup result falls back to the country-only description.
                if (description.length <= 0) {
                    description = geocoder.a(number, locale)
                }
            }
        }
        return description
    }

    override fun formatDate(wrapper: PhoneNumberWrapper): String {
        // Yields "+<code> " with a trailing space, e.g. "+44 "; formatCount strips exactly this
        // string.
        return '+' + wrapper.phoneNumber.x.toString() + ' '
    }

    override fun formatCount(wrapper: PhoneNumberWrapper): String {
        val countryPrefix = formatDate(wrapper)
        // If formatDate's spacing changes, this replace stops matching and the prefix remains.
        return phoneNumberUtil.d(wrapper.phoneNumber, 2).replace(countryPrefix, "")
    }

    override fun formatStatus(wrapper: PhoneNumberWrapper): String {
        return phoneNumberUtil.d(wrapper.phoneNumber, 3).replace("[^\\d]".toRegex(), "")
    }

    override fun parseItem(value: String): PhoneNumberWrapper? {
        return try {
            // Parse errors and unaccepted check results both end as null, never an exception.
            val phoneNumber = phoneNumberUtil.u(value, countryIsoProvider.get())
            when (phoneNumberUtil.o(phoneNumber)) {
                1, 2 ->
                    PhoneNumberWrapper(phoneNumber)
                else -> null
            }
        } catch (e: NumberParseException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override fun resolveStats(wrapper: PhoneNumberWrapper): PhoneNumberTypeWrapper {
        return PhoneNumberTypeWrapper(phoneNumberUtil.j(wrapper.phoneNumber))
    }

    override fun formatSummary(wrapper: PhoneNumberWrapper): String {
        return phoneNumberUtil.d(wrapper.phoneNumber, 3)
    }
}
