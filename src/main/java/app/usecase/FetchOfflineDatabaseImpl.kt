/*
 * Downloads one country's offline number database from the Firebase Storage root into a temporary
 * file in the app cache, turning the callback-based download task into a suspend call.
 * downloadCountryDatabase hands the whole object to fetchOfflineDatabase. The DAOs, error mapper
 * and cache helper are left non-private so that extension functions in this package, such as
 * savePhoneNumbers, can reach them.
 */
package app.usecase

import android.content.Context
import app.data.FetchOfflineDatabaseUseCase
import app.errors.ErrorMapper
import app.helper.CacheHelper
import app.offline.DownloadedDatabaseDaoContract
import app.offline.OfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.result.Outcome
import app.comment.validation.ValidationResult
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FetchOfflineDatabase constructor(
    private val context: Context,
    private val firebaseStorage: FirebaseStorage,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    internal val offlineDatabaseDao: OfflineDatabaseDao,
    internal val downloadDao: DownloadedDatabaseDaoContract,
    internal val errorDelegate: ErrorMapper,
    internal val cacheHelper: CacheHelper
) :
    FetchOfflineDatabaseUseCase {

    override suspend fun downloadCountryDatabase(isoCountry: String): Outcome<ValidationResult, Unit> =
        fetchOfflineDatabase(this, isoCountry)

    /**
     * Suspends until one of the listeners on the download task resumes the continuation; the
     * success listener is handed the temp file.
     */
    internal suspend fun downloadFile(isoCountry: String): File =
            suspendCoroutine { cancellableContinuation ->
            try {
                // The object name is the ISO code plus ".csv.gz", so "DE" looks up "DE.csv.gz".
                val storageRefPath = firebaseStorage.reference.child("$isoCountry.csv.gz")




                // createTempFile puts random characters between prefix and suffix, so repeated
                // downloads for one country get distinct files.
                val tempFile = File.createTempFile("country$isoCountry",".csv.gz", context.cacheDir)
                val downloadTask = storageRefPath.getFile(tempFile)
                downloadTask.addOnSuccessListener(
                    FileDownloadSuccessListener(
                        cancellableContinuation,
                        tempFile
                    )
                )
                downloadTask.addOnFailureListener(FileDownloadFailureListener(cancellableContinuation))
            } catch (throwable: Throwable) {
                // An exception thrown while setting up, such as an IOException from
                // createTempFile, resumes the caller with that exception instead of leaving it
                // suspended.
                cancellableContinuation.resumeWithException(throwable)
            }
        }

}
