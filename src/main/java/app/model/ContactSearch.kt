/*
 * A contact id and name paired with one phone number.
 */
package app.model

data class ContactSearch(
    val id: Long,
    val name: String,
    val phoneNumber: String
)
