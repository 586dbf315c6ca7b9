/*
 * Wraps a libphonenumber number type so that data-class equality and hashing follow that value.
 */
package app.model

import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType

data class PhoneNumberTypeWrapper(val phoneNumberType: PhoneNumberType) {
    /**
     * The hash depends on phoneNumberType alone.
     */
    override fun hashCode(): Int {
        // The enum hash is identity-based, so it can differ between runs.
        return phoneNumberType.hashCode()
    }

    override fun toString(): String {
        return "PhoneNumberTypeWrapper(phoneNumberType=$phoneNumberType)"
    }
}
