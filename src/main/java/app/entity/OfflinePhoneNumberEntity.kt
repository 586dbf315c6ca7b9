package app.entity

/**
 * Two entries are equal only when country, number and company name match.
 */
data class OfflinePhoneNumberEntity(
    val isoCountry: String,
    val phoneNumber: String,
    val companyName: String
)
