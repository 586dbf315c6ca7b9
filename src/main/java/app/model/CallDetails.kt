package app.model

/**
 * One call of the system call log, for the detail screen header.
 */
data class CallDetails(
    val id: Long,
    val isoCountry: String,
    val numberNationalUri: String,
    val number: String,
    val callerName: String,
    val title: String,
    val name: String?,
    val label: String?,
)
