package app.model

/**
 * One formatted row of the system call log, as CallLogQuery builds it; name is the number as shown
 * when nothing better is known.
 */
data class CallLogContact(
    val id: Long,
    val isoCountry: String,
    val nationalNumber: String,
    val formattedCountryCode: String,
    val name: String,
    val type: Int,
    val date: String,
    val showCountryCode: Boolean,
    val flag: Int?,
)
