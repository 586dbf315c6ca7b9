/*
 * Immutable record tying a name to isoCountry and numberNationalUri.
 */
package app.entity

data class PhoneNumberName(
    val isoCountry: String,
    val numberNationalUri: String,
    val name: String
)
