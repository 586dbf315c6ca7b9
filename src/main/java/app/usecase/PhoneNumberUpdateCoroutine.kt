/*
 * Applies a gzip-compressed UTF-8 file of number;name lines to the offline phone number table for
 * one country. Lines with a name become entities that are inserted in batches, and lines with a
 * blank name delete that number, so one pass handles both additions and removals.
 */
package app.usecase

import app.entity.OfflinePhoneNumberEntity
import java.io.File
import java.io.FileInputStream
import java.util.zip.GZIPInputStream

internal suspend fun updatePhoneNumbers(
    gzipFile: File,
    impl: OfflineDatabaseDownloaderImpl,
    countryCode: String
) {
    // useLines closes the reader and the underlying streams when the block ends, also on an
    // exception.
    GZIPInputStream(FileInputStream(gzipFile)).bufferedReader(Charsets.UTF_8).useLines { lines ->
        val entities = mutableListOf<OfflinePhoneNumberEntity>()
        lines.forEach { line ->
            // Line format: number;name, where the name itself may contain ';'
            val splits = line.split(";")
            // A blank name marks a removal, so that number's row for this country is deleted
            // instead of stored.
            if (splits[1].isNotEmpty() && !splits[1].isBlank()) {
                // Example: "0301234;A;B" splits into three parts, so the name is rejoined as
                // "A;B".
                val name = if (splits.size > 2) splits.drop(1).joinToString(";") else splits[1]
                entities.add(
                    OfflinePhoneNumberEntity(
                        isoCountry = countryCode,
                        phoneNumber = splits[0],
                        companyName = name
                    )
                )
                // Write in batches to keep memory bounded
                if (entities.size == 10000) {
                    impl.offlinePhoneNumberDao.insertOfflinePhoneNumbers(entities)
                    entities.clear()
                }
            } else {
                impl.offlinePhoneNumberDao.deleteOfflinePhoneNumber(countryCode, splits[0])
            }
        }
        // Flushes the rest, e.g. 25,000 named lines give inserts of 10,000, 10,000 and 5,000; an
        // exact multiple of 10,000 ends with an empty list.
        impl.offlinePhoneNumberDao.insertOfflinePhoneNumbers(entities)
    }
}
