package app.usecase

import android.content.Context
import app.data.UpdateOfflineDatabaseUseCase
import app.errors.ErrorMapper
import app.offline.DownloadedDatabaseDaoContract
import app.offline.OfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import c0.j2_2
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Members are public so the package-level update functions can use the DAOs and context through
 * this instance.
 */
class OfflineDatabaseDownloaderImpl(
    val context: Context,
    val firebaseStorage: FirebaseStorage,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    val offlineDatabaseDao: OfflineDatabaseDao,
    val downloadOfflineDatabaseDao: DownloadedDatabaseDaoContract,
    val errorDelegate: ErrorMapper,
    val dateFormatter: j2_2
) : UpdateOfflineDatabaseUseCase {
    /**
     * Turns the callback-based Storage download into a suspend call. It resumes with the temp file
     * on success, or with the task's exception.
     */
    private suspend fun downloadUpdateFile(countryCode: String): File {
        return suspendCoroutine { continuation ->
            try {
                val storageRef = firebaseStorage.reference
                val fileRef = storageRef.child("${countryCode}_update.csv.gz")
                // createTempFile adds a unique suffix, so repeated downloads for one country never
                // share a file.
                val outputFile = File.createTempFile(
                    "country${countryCode}_update",
                    ".csv.gz",
                    context.cacheDir
                )
                fileRef.getFile(outputFile)
                    .addOnSuccessListener(FileDownloadSuccessListener(continuation, outputFile))
                    .addOnFailureListener(FileDownloadFailureListener(continuation))
            } catch (t: Throwable) {
                // Covers failures thrown before any listener is attached, such as temp-file
                // creation.
                continuation.resumeWithException(t)
            }
        }
    }
}
