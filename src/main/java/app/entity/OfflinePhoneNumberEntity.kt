/*
 * Immutable pairing of a phone number with a company name per isoCountry.
 */
package app.entity

data class OfflinePhoneNumberEntity(
    @JvmField
    val isoCountry: String,
    @JvmField
    val phoneNumber: String,
    @JvmField
    val companyName: String
)
