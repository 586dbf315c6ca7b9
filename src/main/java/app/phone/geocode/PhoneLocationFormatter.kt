/*
 * Adapts libphonenumber to the ReviewFieldSource contract. parseItem turns raw text into a
 * PhoneNumberWrapper, reading numbers without a leading plus in the region that countryIsoProvider
 * supplies. The other overrides derive display strings or a number type from that wrapped number.
 * formatSubtitle asks the offline geocoder for a location, and formatCount relies on formatDate to
 * build the prefix it removes.
 */
package app.phone.geocode

import android.content.Context
import app.model.PhoneNumberTypeWrapper
import app.model.PhoneNumberWrapper
import app.phone.ReviewFieldSource
import app.text.CountryIsoProvider
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import java.util.Locale

class PhoneLocationFormatter(context: Context, private val countryIsoProvider: CountryIsoProvider) : ReviewFieldSource {
    private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    // Shared geocoder instance, created lazily on first use
    // Check and assignment share the class lock, so concurrent constructors get one instance.
    private val geocoder: PhoneNumberOfflineGeocoder = PhoneNumberOfflineGeocoder.getInstance()

    override fun formatTitle(wrapper: PhoneNumberWrapper): String {
        return phoneNumberUtil.getRegionCodeForNumber(wrapper.phoneNumber)
    }

    override fun hasValue(wrapper: PhoneNumberWrapper): Boolean {
        // Only IS_POSSIBLE counts here, so a number that parseItem accepted as
        // IS_POSSIBLE_LOCAL_ONLY reports no value.
        return phoneNumberUtil.isPossibleNumberWithReason(wrapper.phoneNumber) == PhoneNumberUtil.ValidationResult.IS_POSSIBLE
    }

    override fun formatSubtitle(wrapper: PhoneNumberWrapper): String {
        val number = wrapper.phoneNumber
        val locale = Locale.getDefault()
        val numberType = phoneNumberUtil.getNumberType(number)
        var description = ""
        // An UNKNOWN type skips every lookup, and the empty string is returned.
        if (numberType != PhoneNumberUtil.PhoneNumberType.UNKNOWN) {
            val countryCode = number.countryCode
            val isGeographical = phoneNumberUtil.isNumberGeographical(numberType, countryCode)
            if (!isGeographical) {
                // Non-geographic numbers are described by their country only
                description = geocoder.getDescriptionForNumber(number, locale)
            } else {
                val language = locale.language
                val country = locale.country
                // The token is empty for country codes that have none, and then the number is
                // looked up as it is.
                val prefix: String = PhoneNumberUtil.getCountryMobileToken(countryCode)
                val nationalNumber = phoneNumberUtil.getNationalSignificantNumber(number)
                if (prefix != "" && nationalNumber.startsWith(prefix)) {
                    // Strip the prefix and look up the remaining number instead
                    val stripped = nationalNumber.substring(prefix.length)
                    val regionCode = phoneNumberUtil.getRegionCodeForCountryCode(countryCode)
                    // If the stripped digits cannot be parsed, the lookup uses the original
                    // number.
                    val lookupNumber = try {
                        phoneNumberUtil.parse(stripped, regionCode)
                    } catch (e: NumberParseException) {
                        number
                    }
                    // The locale is rebuilt from language and country only, so any variant of the
                    // default locale is dropped.
                    description = geocoder.getDescriptionForValidNumber(lookupNumber, Locale(language, country))
                } else {
                    description = geocoder.getDescriptionForValidNumber(number, Locale(language, country))
                }
                // When the valid-number lookup finds nothing, the lookup is retried without the
                // assumption that the number is valid.
                if (description.length <= 0) {
                    description = geocoder.getDescriptionForNumber(number, locale)
                }
            }
        }
        return description
    }

    override fun formatDate(wrapper: PhoneNumberWrapper): String {
        // The country code 44, for example, gives "+44 ", with a trailing space that formatCount
        // needs.
        return '+' + wrapper.phoneNumber.countryCode.toString() + ' '
    }

    override fun formatCount(wrapper: PhoneNumberWrapper): String {
        val countryPrefix = formatDate(wrapper)
        // The "+CC " prefix from formatDate is removed from the international form, so "+44 20
        // 1234" becomes "20 1234".
        return phoneNumberUtil.format(wrapper.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL).replace(countryPrefix, "")
    }

    override fun formatStatus(wrapper: PhoneNumberWrapper): String {
        // Every non-digit character is removed from the national form, so spaces, dashes and
        // brackets do not appear.
        return phoneNumberUtil.format(wrapper.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL).replace("[^\\d]".toRegex(), "")
    }

    override fun parseItem(value: String): PhoneNumberWrapper? {
        return try {
            // Numbers written without a leading plus are read in the region that the provider
            // returns.
            val phoneNumber = phoneNumberUtil.parse(value, countryIsoProvider.get())
            when (phoneNumberUtil.isPossibleNumberWithReason(phoneNumber)) {
                PhoneNumberUtil.ValidationResult.IS_POSSIBLE,
                PhoneNumberUtil.ValidationResult.IS_POSSIBLE_LOCAL_ONLY ->
                    PhoneNumberWrapper(phoneNumber)
                else -> null
            }
        } catch (e: NumberParseException) {
            null
        } catch (e: IllegalArgumentException) {
            // A parse failure and an illegal argument both give null, just as an impossible number
            // does.
            null
        }
    }

    override fun resolveStats(wrapper: PhoneNumberWrapper): PhoneNumberTypeWrapper {
        return PhoneNumberTypeWrapper(phoneNumberUtil.getNumberType(wrapper.phoneNumber))
    }

    override fun formatSummary(wrapper: PhoneNumberWrapper): String {
        return phoneNumberUtil.format(wrapper.phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
    }
}
