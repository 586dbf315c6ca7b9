package app.model

/**
 * One row of the recent calls list: the call joined with what is known of its number.
 */
data class CallLogItem(
    val id: Long,
    val isoCountry: String,
    val nationalNumber: String,
    val name: String,
    val type: Int,
    val date: String,
    val firstComment: String?,
    val label: Label,
    val contact: CallLogContact,
    val phoneNumber: PhoneNumber?,
)
