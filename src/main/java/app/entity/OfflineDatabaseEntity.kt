/*
 * Same fields as the downloaded record, without lastModified and state.
 */
package app.entity

data class OfflineDatabaseEntity(
    @JvmField
    val isoCountry: String,
    @JvmField
    val countNumbers: Int,
    @JvmField
    val fileSize: Int
)
