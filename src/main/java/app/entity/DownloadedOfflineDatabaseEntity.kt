/*
 * Immutable record of a downloaded offline database; @JvmField exposes each field to Java without
 * getters.
 */
package app.entity

data class DownloadedOfflineDatabaseEntity(
    @JvmField
    val isoCountry: String,
    @JvmField
    val countNumbers: Int,
    @JvmField
    val fileSize: Int,
    @JvmField
    val lastModified: String,
    @JvmField
    val state: Int
)
