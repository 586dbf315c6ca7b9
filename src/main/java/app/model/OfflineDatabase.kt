/*
 * An offline database per country, with display texts, sizes and download state.
 */
package app.model

data class OfflineDatabase(
    val isoCountry: String,
    val flagResId: Int?,
    val title: String?,
    val subtitle: String,
    val size: String,
    val unpackedSize: String,
    val state: DownloadState
)
