/*
 * Applies an incremental update to a country's offline phone number data. invoke writes an
 * UPDATING row, suspends while downloadUpdateFile fetches the gzip file from Firebase Storage into
 * the cache directory through the two listener classes, passes the file to updatePhoneNumbers,
 * deletes it and rewrites the row as DOWNLOADED. Any throwable along that path is logged, recorded
 * as an ERROR_DOWNLOAD row with zero counts and mapped into a Failure. updatePhoneNumbers reads
 * offlinePhoneNumberDao through this instance.
 */
package app.usecase

import android.content.Context
import app.comment.validation.ValidationResult
import app.data.UpdateOfflineDatabaseUseCase
import app.entity.DownloadedOfflineDatabaseEntity
import app.errors.ErrorMapper
import app.model.DownloadState
import app.helper.CacheHelper
import app.offline.DownloadedDatabaseDaoContract
import app.offline.OfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.result.Outcome
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import java.time.LocalDate
import timber.log.Timber
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class OfflineDatabaseDownloaderImpl(
    val context: Context,
    val firebaseStorage: FirebaseStorage,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    val offlineDatabaseDao: OfflineDatabaseDao,
    val downloadOfflineDatabaseDao: DownloadedDatabaseDaoContract,
    val errorDelegate: ErrorMapper,
    val dateFormatter: CacheHelper
) : UpdateOfflineDatabaseUseCase {
    /**
     * Like the download: state 3 while the update file is applied, then state 1 with today's
     * date; on any failure state 5.
     */
    override suspend operator fun invoke(isoCountry: String): Outcome<ValidationResult, Unit> {
        // The date is read once before the try, so the progress row, the finished row and the
        // error row all carry the same day.
        val lastModified = LocalDate.now().format(dateFormatter.formatter)
        return try {
            val offlineDatabase = offlineDatabaseDao.getOfflineDatabase(isoCountry)
            val entity = DownloadedOfflineDatabaseEntity(
                isoCountry = isoCountry,
                countNumbers = offlineDatabase?.countNumbers ?: 0,
                fileSize = offlineDatabase?.fileSize ?: 0,
                lastModified = lastModified,
                state = DownloadState.UPDATING.ordinal
            )
            downloadOfflineDatabaseDao.insertDownloadedDatabase(entity)
            val file = downloadUpdateFile(isoCountry)
            updatePhoneNumbers(file, this, isoCountry)
            file.delete()
            // copy keeps the counts and the start date; only the state changes.
            downloadOfflineDatabaseDao.insertDownloadedDatabase(entity.copy(state = DownloadState.DOWNLOADED.ordinal))
            Outcome.Success(Unit)
        } catch (t: Throwable) {
            Timber.e(t)
            downloadOfflineDatabaseDao.insertDownloadedDatabase(
                DownloadedOfflineDatabaseEntity(isoCountry, 0, 0, lastModified, DownloadState.ERROR_DOWNLOAD.ordinal)
            )
            Outcome.Failure(errorDelegate.map(t))
        }
    }

    private suspend fun downloadUpdateFile(countryCode: String): File {
        // The coroutine stays suspended until one of the listeners resumes it, or until the catch
        // resumes it with an exception thrown while building the reference, creating the temp file
        // or starting the task.
        return suspendCoroutine { continuation ->
            try {
                val storageRef = firebaseStorage.reference
                // The remote object name is built from the country code, e.g. "DE" gives
                // "DE_update.csv.gz".
                val fileRef = storageRef.child("${countryCode}_update.csv.gz")
                // createTempFile inserts a random part between prefix and suffix, so repeated
                // updates do not overwrite each other's file.
                val outputFile = File.createTempFile(
                    "country${countryCode}_update",
                    ".csv.gz",
                    context.cacheDir
                )
                // The success listener resumes with outputFile itself, which getFile has filled;
                // the failure listener rethrows the task's exception at the suspension point.
                fileRef.getFile(outputFile)
                    .addOnSuccessListener(FileDownloadSuccessListener(continuation, outputFile))
                    .addOnFailureListener(FileDownloadFailureListener(continuation))
            } catch (t: Throwable) {
                continuation.resumeWithException(t)
            }
        }
    }
}
