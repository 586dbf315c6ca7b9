/*
 * Deletes one country's offline database in the background while showing a silent foreground
 * notification. The country code comes from the "param_iso_country" input. The delete runs on the
 * IO dispatcher, and its Outcome maps to the WorkManager result: Failure becomes failure and
 * Success becomes success.
 */
package com.midavan.worker

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.data.DeleteOfflineDatabaseUseCase
import notification.OfflineLanguageNotificationHelper
import app.result.Outcome
import com.midavan.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Random

class DeleteOfflineDatabaseWorker(
    context: Context,
    params: WorkerParameters,
    private val deleteOfflineDatabase: DeleteOfflineDatabaseUseCase,
    private val offlineDatabaseNotificationManager: OfflineLanguageNotificationHelper
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If the input lacks the country code, the exception leaves doWork and no notification is
        // created.
        val isoCountry = inputData.getString("param_iso_country")
            ?: throw IllegalArgumentException("Iso country is null")

        // A random int drawn for each run serves as the foreground notification id.
        val layoutId = Random().nextInt()
        val context = offlineDatabaseNotificationManager.context
        // The channel is created before the notification that uses "offline_language_id" is posted
        // through setForeground.
        offlineDatabaseNotificationManager.createOfflineChannel()
        // Silent notification with an indeterminate progress bar
        val notification = NotificationCompat.Builder(context, "offline_language_id")
            .setSmallIcon(R.drawable.ic_delete_24)
            .setContentTitle(context.getString(R.string.offline_language_notification_delete_title))
            .setSilent(true)
            .setProgress(0, 0, true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()

        // The worker becomes a foreground task before the delete starts, so the notification shows
        // during the whole operation.
        setForeground(ForegroundInfo(layoutId, notification))

        // withContext moves the delete call onto the IO dispatcher and returns its Outcome for the
        // when.
        return when (withContext(Dispatchers.IO) {
            deleteOfflineDatabase(isoCountry)
        }) {
            is Outcome.Failure -> Result.failure()
            is Outcome.Success -> Result.success()
        }
    }
}
