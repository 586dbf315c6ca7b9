/*
 * Applies an update to one country's offline database in the background under the helper's
 * foreground notification. The country code comes from the "param_iso_country" input, the update
 * runs on the IO dispatcher, and Failure or Success maps to the matching WorkManager result.
 */
package com.midavan.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.data.UpdateOfflineDatabaseUseCase
import notification.OfflineLanguageNotificationHelper
import app.result.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random

class UpdateOfflineDatabaseWorker(
    context: Context,
    params: WorkerParameters,
    private val updateOfflineDatabase: UpdateOfflineDatabaseUseCase,
    private val offlineDatabaseNotificationManager: OfflineLanguageNotificationHelper
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If the input lacks the country code, the exception leaves doWork before the worker goes
        // foreground.
        val isoCountry = inputData.getString("param_iso_country")
            ?: throw IllegalArgumentException("Iso country is null")

        val layoutId = Random().nextInt()
        val notification = offlineDatabaseNotificationManager.createOfflineNotification()
        // The random int is the notification id, and going foreground comes before the update
        // starts.
        setForeground(ForegroundInfo(layoutId, notification))

        // The use case is called with the country code on the IO dispatcher, and its Outcome
        // becomes the result.
        return when (withContext(Dispatchers.IO) { updateOfflineDatabase(isoCountry) }) {
            is Outcome.Failure -> Result.failure()
            is Outcome.Success -> Result.success()
        }
    }
}
