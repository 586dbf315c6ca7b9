/*
 * Downloads a country's full offline phone number database and records its progress in the
 * downloaded-database table. A row with state 2 is written first, the file from impl.downloadFile
 * is processed by savePhoneNumbers on the IO dispatcher and then deleted, and a copy of the row
 * with state 1 and a fresh date is written. Any throwable is logged, replaced by a state 5 row
 * with zero counts and mapped into a Failure.
 */
package app.usecase

import app.comment.validation.ValidationResult
import app.entity.DownloadedOfflineDatabaseEntity
import app.result.Outcome
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun fetchOfflineDatabase(
    impl: FetchOfflineDatabase, countryCode: String
): Outcome<ValidationResult, Unit> {
    try {
        val offlineDatabase = impl.offlineDatabaseDao.getOfflineDatabase(countryCode)
        // A missing catalogue entry gives 0 for both count and size, so the progress row can still
        // be written.
        val countNumbers = offlineDatabase?.countNumbers ?: 0
        val fileSize = offlineDatabase?.fileSize ?: 0
        val formatter = impl.cacheHelper.formatter
        val lastModified = LocalDate.now().format(formatter)
        val downloadedEntity = DownloadedOfflineDatabaseEntity(
            isoCountry = countryCode,
            countNumbers = countNumbers,
            fileSize = fileSize,
            lastModified = lastModified,
            state = 2
        )
        // Written before the download starts, so a row for the country exists while the file is
        // fetched and processed.
        impl.downloadDao.insertDownloadedDatabase(downloadedEntity)
        val file = impl.downloadFile(countryCode)
        // The processing of the downloaded file runs on the IO dispatcher rather than the caller's
        // dispatcher.
        withContext(Dispatchers.IO) {
            impl.savePhoneNumbers(file, countryCode)
        }
        // Reached only after a successful save; if savePhoneNumbers throws, the file is not
        // deleted here.
        file.delete()
        // The date is read again so the finished row carries the completion day, which differs
        // from the start day if the job crosses midnight.
        val newLastModified = LocalDate.now().format(formatter)
        impl.downloadDao.insertDownloadedDatabase(
            downloadedEntity.copy(
                lastModified = newLastModified, state = 1
            )
        )
        return Outcome.Success(Unit)
    } catch (t: Throwable) {
        Timber.e(t)
        val failedLastModified = LocalDate.now().format(impl.cacheHelper.formatter)
        // Any failing step, including the first insert, ends with this row, which resets both
        // counts to 0.
        impl.downloadDao.insertDownloadedDatabase(
            DownloadedOfflineDatabaseEntity(
                isoCountry = countryCode,
                countNumbers = 0,
                fileSize = 0,
                lastModified = failedLastModified,
                state = 5
            )
        )
        return Outcome.Failure(impl.errorDelegate.map(t))
    }
}
