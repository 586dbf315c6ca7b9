package app.usecase

import android.content.Context
import app.data.FetchOfflineDatabaseUseCase
import app.errors.ErrorMapper
import app.helper.CacheHelper
import app.offline.DownloadedDatabaseDaoContract
import app.offline.OfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import xc.c_2
import java.io.File
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FetchOfflineDatabaseImpl constructor(
    private val context: Context,
    private val firebaseStorage: c_2,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    private val offlineDatabaseDao: OfflineDatabaseDao,
    private val downloadOfflineDatabaseDao: DownloadedDatabaseDaoContract,
    private val errorDelegate: ErrorMapper,
    private val cacheHelper: CacheHelper
) :
    FetchOfflineDatabaseUseCase {

    /**
     * Suspends until a listener resumes with the downloaded temp file or with an error. The file
     * path is isoCountry plus ".csv.gz".
     */
    private suspend fun downloadCountryDatabase(isoCountry: String): File =
            suspendCoroutine { cancellableContinuation ->
            try {
                val storageRefPath = firebaseStorage.b().d("$isoCountry.csv.gz")




                // The temp file goes in cacheDir, prefixed "country" plus isoCountry, and is
                // handed to the task as its destination.
                val tempFile = File.createTempFile("country$isoCountry",".csv.gz", context.cacheDir)
                val downloadTask = storageRefPath.j(tempFile)
                downloadTask.r(
                    FileDownloadSuccessListener(
                        cancellableContinuation,
                        tempFile
                    )
                )
                downloadTask.q(FileDownloadFailureListener(cancellableContinuation))
            } catch (throwable: Throwable) {
                // A synchronous throw, such as failing to create the temp file, resumes the
                // continuation here so the caller does not stay suspended.
                cancellableContinuation.resumeWithException(throwable)
            }
        }

}
