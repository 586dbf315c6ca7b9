package app.model

import data.PhoneNumberData

/**
 * Equality and hashing are generated and defer to PhoneNumberData.
 */
data class PhoneNumberWrapper(val phoneNumber: PhoneNumberData)
