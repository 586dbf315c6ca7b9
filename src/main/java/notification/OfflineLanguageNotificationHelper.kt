/*
 * createOfflineNotification registers the low-importance channel first, because on Android 8 and
 * later a notification whose channel does not exist is not shown. It then builds a silent,
 * low-priority notification with an indeterminate progress bar and no tap action. The notification
 * is returned for the caller to post.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.midavan.R

/**
 * Channel "offline_language_id" and the foreground notification of the offline database workers.
 */
class OfflineLanguageNotificationHelper(val context: Context) {

    fun createOfflineChannel() {
        val channel = NotificationChannel(
            "offline_language_id",
            context.getString(R.string.offline_language_notification_channel),
            NotificationManager.IMPORTANCE_LOW
        )
        // The !! throws if the system returns no NotificationManager.
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }

    fun createOfflineNotification(): Notification {
        createOfflineChannel()
        // setProgress(0, 0, true) shows an indeterminate bar because no progress amount is known.
        return NotificationCompat.Builder(context, "offline_language_id")
            .setSmallIcon(R.drawable.ic_download_24)
            .setContentTitle(context.getString(R.string.offline_language_notification_title))
            .setSilent(true)
            .setProgress(0, 0, true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }
}
