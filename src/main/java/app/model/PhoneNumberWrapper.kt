/*
 * Holds one parsed libphonenumber number, and equality and hashing delegate to it.
 */
package app.model

import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber as PhoneNumberData

data class PhoneNumberWrapper(val phoneNumber: PhoneNumberData)
