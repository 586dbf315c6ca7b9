/*
 * Turns the catalogue of offline country databases into display rows by joining each entry with
 * its download record on ISO country. Rows that are downloaded, downloading or updating take their
 * size and number count from the download record; all other rows take them from the catalogue.
 * Each row gets a flag, a localized title, formatted sizes, an abbreviated number count and a
 * state. The list is sorted by title and then, with a stable sort, moved so the preferred country
 * comes first. The repository's resource provider and its context must both be non-null.
 */
package app.usecase

import android.text.format.Formatter
import app.entity.DownloadedOfflineDatabaseEntity
import app.entity.OfflineDatabaseEntity
import app.model.DownloadState
import app.model.OfflineDatabase
import com.midavan.R
import extension.getCountryFlagResId
import extension.getCountryNameResId
import java.text.Collator
import java.text.DecimalFormat
import kotlin.NoWhenBranchMatchedException

class OfflineDatabaseListBuilder(
    private val collator: Collator,
    private val repository: OfflineDatabaseRepository,
    private val preferredId: String
) : suspend (List<OfflineDatabaseEntity>, List<DownloadedOfflineDatabaseEntity>) -> List<OfflineDatabase> {

    override suspend operator fun invoke(
        databases: List<OfflineDatabaseEntity>,
        downloads: List<DownloadedOfflineDatabaseEntity>
    ): List<OfflineDatabase> {
        val builder: MutableList<OfflineDatabase> = ArrayList()
        for (offlineDatabase in databases) {
            // This is a linear search for each catalogue entry. If several records share a
            // country, the first one is used; if none matches, localState is null.
            val localDB = downloads.find {
                it.isoCountry == offlineDatabase.isoCountry
            }
            // The stored state code is the DownloadState ordinal (1 = DOWNLOADED).
            val localState = localDB?.state?.let { DownloadState.values()[it] }
            // Each assertion throws when the repository has no holder or the holder has no
            // context, and this aborts the whole list.
            val resourceProvider = repository.resourceProvider!!
            val context = resourceProvider.context!!
            val flagResource = resourceProvider.context.getCountryFlagResId(offlineDatabase.isoCountry)
            val countryName = resourceProvider.context.getCountryNameResId(offlineDatabase.isoCountry)
            val fileSize = when (localState) {
                // localDB cannot be null in these branches, because localState is derived from it.
                DownloadState.DOWNLOADED, DownloadState.DOWNLOADING, DownloadState.UPDATING -> localDB!!.fileSize
                else -> offlineDatabase.fileSize
            }
            val fileSizeFormatted = Formatter.formatFileSize(context, fileSize.toLong())
            // unpacked size is estimated from the packed file size
            val unpackedSizeFormatted = Formatter.formatFileSize(
                context,
                when (localState) {
                    // For example, a 10000-byte file is shown as 48000 bytes; rint rounds to the
                    // nearest whole byte.
                    DownloadState.DOWNLOADED, DownloadState.DOWNLOADING, DownloadState.UPDATING -> Math.rint(localDB!!.fileSize * 4.8).toLong()
                    else -> Math.rint(offlineDatabase.fileSize * 4.8).toLong()
                }
            )
            val count = when (localState) {
                DownloadState.DOWNLOADED, DownloadState.DOWNLOADING, DownloadState.UPDATING -> localDB!!.countNumbers
                else -> offlineDatabase.countNumbers
            }
            // A new locale-default formatter is fixed to one decimal, so 1340000 numbers become
            // "1.3" in the million string and 2500 become "2.5" in the thousand string.
            val numberFormat = DecimalFormat.getInstance()
            numberFormat.minimumFractionDigits = 1
            numberFormat.maximumFractionDigits = 1
            // Counts below 1000 are shown unabbreviated through toString.
            val countNumbers = when {
                count >= 1000000 -> context.getString(
                    R.string.phone_number_count_milion,
                    numberFormat.format(count.toDouble() / 1000000)
                )
                count >= 1000 -> context.getString(
                    R.string.phone_number_count_thousand,
                    numberFormat.format(count.toDouble() / 1000)
                )
                else -> context.getString(
                    R.string.phone_number_count,
                    count.toString()
                )
            }
            builder.add(
                OfflineDatabase(
                    isoCountry = offlineDatabase.isoCountry,
                    flagResId = flagResource,
                    title = countryName?.let {
                        resourceProvider.context.getString(it)
                    },
                    subtitle = "${fileSizeFormatted} - $countNumbers",
                    size = fileSizeFormatted,
                    unpackedSize = unpackedSizeFormatted,
                    state = when (localState) {
                        DownloadState.DOWNLOADED -> DownloadState.DOWNLOADED
                        DownloadState.DOWNLOADING -> DownloadState.DOWNLOADING
                        DownloadState.UPDATING -> DownloadState.UPDATING
                        DownloadState.DELETING -> DownloadState.DELETING
                        DownloadState.ERROR_DOWNLOAD -> DownloadState.ERROR_DOWNLOAD
                        DownloadState.ERROR_DELETE -> DownloadState.ERROR_DELETE
                        null -> DownloadState.AVAILABLE
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
            )
        }
        // sorted by title, then the preferred country is moved to the top
        return builder.sortedWith { a, b ->
            collator.compare(
                a.title.orEmpty(),
                b.title.orEmpty()
            )
        }.sortedWith { a, b ->
            compareValues(
                if (a.isoCountry == preferredId) -1 else 1,
                if (b.isoCountry == preferredId) -1 else 1
            )
        }
    }
}
