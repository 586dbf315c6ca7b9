package app.entity

/**
 * Equality and copy() span all five fields, including lastModified and state.
 */
data class DownloadedOfflineDatabaseEntity(
    val isoCountry: String,
    val countNumbers: Int,
    val fileSize: Int,
    val lastModified: String,
    val state: Int
)
