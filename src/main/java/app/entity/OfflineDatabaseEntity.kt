package app.entity

/**
 * Equality needs isoCountry, countNumbers and fileSize all to match.
 */
data class OfflineDatabaseEntity(
    val isoCountry: String,
    val countNumbers: Int,
    val fileSize: Int
)
