/*
 * Reads a gzipped UTF-8 CSV line by line and inserts one offline number row per line for the given
 * country. It keeps memory bounded by flushing in fixed batches.
 */
package app.usecase

import app.entity.OfflinePhoneNumberEntity
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

internal suspend fun FetchOfflineDatabase.savePhoneNumbers(
    file: File,
    isoCountry: String
) {
    val fis = GZIPInputStream(file.inputStream())
    BufferedReader(InputStreamReader(fis, StandardCharsets.UTF_8))
        .use { reader ->
            val phoneNumbers: MutableList<OfflinePhoneNumberEntity> = mutableListOf()
            reader.lineSequence().iterator().withIndex().forEach { str ->
                val data = str.value.split(";")
                // Everything after the first ";" is rejoined, so "123;A;B" gives number "123" and
                // name "A;B".
                val name = data.subList(1, data.size).joinToString(separator = ";")
                // Each line must contain at least one ";", otherwise data[1] is out of range and
                // the read stops with an exception.
                phoneNumbers.add(
                    OfflinePhoneNumberEntity(
                        isoCountry,
                        data[0],
                        if (data.size > 2) name else data[1]
                    )
                )
                // Rows are written in batches of 10000
                if (phoneNumbers.size == 10000) {
                    offlinePhoneNumberDao.insertOfflinePhoneNumbers(phoneNumbers)
                    phoneNumbers.clear()
                }
            }

            // Flushes the remainder: 25000 lines give batches of 10000, 10000 and 5000, and this
            // list is empty when the count is a multiple of 10000.
            offlinePhoneNumberDao.insertOfflinePhoneNumbers(phoneNumbers)
        }
}
