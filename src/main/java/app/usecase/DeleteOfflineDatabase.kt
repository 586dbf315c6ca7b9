/*
 * Removes one country's downloaded offline numbers and keeps a download record for that country
 * while the removal runs. It returns Success, or Failure carrying the mapped error.
 */
package app.usecase

import app.comment.validation.ValidationResult
import app.data.DeleteOfflineDatabaseUseCase
import app.entity.DownloadedOfflineDatabaseEntity
import app.errors.ErrorMapper
import app.model.DownloadState
import app.helper.CacheHelper
import app.offline.DownloadedDatabaseDaoContract
import app.offline.OfflinePhoneNumberDaoContract
import app.result.Outcome
import java.time.LocalDate
import timber.log.Timber

/**
 * Writes state 4 while the country's numbers are deleted, then removes its download record. On
 * any failure it writes state 6.
 */
class DeleteOfflineDatabase(
    private val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    private val downloadOfflineDatabaseDao: DownloadedDatabaseDaoContract,
    private val errorDelegate: ErrorMapper,
    private val cacheHelper: CacheHelper
) : DeleteOfflineDatabaseUseCase {

    override suspend operator fun invoke(isoCountry: String): Outcome<ValidationResult, Unit> {
        // A placeholder record with a count and size of zero, dated today in cacheHelper's format.
        // state stores the enum's ordinal, so reordering DownloadState changes the number that
        // gets stored.
        val entity = DownloadedOfflineDatabaseEntity(
            isoCountry = isoCountry,
            countNumbers = 0,
            fileSize = 0,
            lastModified = LocalDate.now().format(cacheHelper.formatter),
            state = DownloadState.DELETING.ordinal
        )
        // The order matters. The record is marked as deleting before the numbers go, and it is
        // removed only after they are gone. A throw partway through can leave some numbers in
        // place, and the record is then marked as a failed delete.
        return try {
            downloadOfflineDatabaseDao.insertDownloadedDatabase(entity)
            offlinePhoneNumberDao.deleteOfflinePhoneNumbersByCountry(isoCountry)
            downloadOfflineDatabaseDao.deleteDownloadedDatabase(isoCountry)
            Outcome.Success(Unit)
        } catch (t: Throwable) {
            Timber.e(t)
            // Copies the entity and changes only its state. If this insert throws as well, that
            // exception leaves invoke instead of producing a Failure.
            downloadOfflineDatabaseDao.insertDownloadedDatabase(entity.copy(state = DownloadState.ERROR_DELETE.ordinal))
            // errorDelegate turns the throwable into the ValidationResult that the failure
            // carries.
            Outcome.Failure(errorDelegate.map(t))
        }
    }
}
