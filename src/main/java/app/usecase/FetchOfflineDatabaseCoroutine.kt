package app.usecase

import app.comment.validation.ValidationResult
import app.entity.DownloadedOfflineDatabaseEntity
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes state 2 before downloading and state 1 after the import. On any failure it writes state 5
 * with zero counts and size.
 */
internal suspend fun fetchOfflineDatabase(
    impl: FetchOfflineDatabase, countryCode: String
): ApiResult<ValidationResult, Unit> {
    try {
        val offlineDatabase = impl.offlineDatabaseDao.getByCountryCode(countryCode)
        // With no stored metadata for the country, the count and size fall back to zero.
        val countNumbers = offlineDatabase?.countNumbers ?: 0
        val fileSize = offlineDatabase?.fileSize ?: 0
        val formatter = impl.cacheHelper.a
        val lastModified = LocalDate.now().format(formatter)
        val downloadedEntity = DownloadedOfflineDatabaseEntity(
            countryCode = countryCode,
            countNumbers = countNumbers,
            fileSize = fileSize,
            lastModified = lastModified,
            state = 2
        )
        impl.downloadDao.insert(downloadedEntity)
        val file = impl.downloadCountryDatabase(countryCode)
        // Parsing the file and writing to the database run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            savePhoneNumbers(file, impl, countryCode)
        }
        // The downloaded file is removed only after all its rows have been stored.
        file.delete()
        val newLastModified = LocalDate.now().format(formatter)
        impl.downloadDao.insert(
            downloadedEntity.copy(
                lastModified = newLastModified, state = 1
            )
        )
        return ApiResult.Success(Unit)
    } catch (t: Throwable) {
        ai.a_2.a.c(t)
        val failedLastModified = LocalDate.now().format(impl.cacheHelper.a)
        impl.downloadDao.insert(
            DownloadedOfflineDatabaseEntity(
                countryCode = countryCode,
                countNumbers = 0,
                fileSize = 0,
                lastModified = failedLastModified,
                state = 5
            )
        )
        return ApiResult.Error(impl.errorDelegate.map(t))
    }
}
