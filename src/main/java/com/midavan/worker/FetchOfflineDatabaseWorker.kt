/*
 * Downloads one country's offline database in the background under a foreground notification that
 * the helper builds. The country code comes from the "param_iso_country" input, the download runs
 * on the IO dispatcher, and Failure or Success maps to the matching WorkManager result.
 */
package com.midavan.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.data.FetchOfflineDatabaseUseCase
import notification.OfflineLanguageNotificationHelper
import app.result.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random

class FetchOfflineDatabaseWorker(
    context: Context,
    params: WorkerParameters,
    private val fetchOfflineDatabase: FetchOfflineDatabaseUseCase,
    private val offlineDatabaseNotificationManager: OfflineLanguageNotificationHelper
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If the input lacks the country code, the exception leaves doWork before any notification
        // appears.
        val isoCountry = inputData.getString("param_iso_country")
            ?: throw IllegalArgumentException("Iso country is null")

        val layoutId = Random().nextInt()
        val notification =
            offlineDatabaseNotificationManager.createOfflineNotification()
        // The random int drawn above is the notification id; going foreground comes before the
        // download.
        setForeground(ForegroundInfo(layoutId, notification))

        return when (withContext(Dispatchers.IO) {
            // The download runs on the IO dispatcher, and its Outcome decides the result.
            fetchOfflineDatabase.downloadCountryDatabase(isoCountry)
        }) {
            is Outcome.Failure -> Result.failure()
            is Outcome.Success -> Result.success()
        }
    }
}
