/*
 * createNotification registers the low-importance call_popup channel, named like the
 * notification's title, and then returns the notification without posting it. The caller decides
 * how to show it.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import com.midavan.R

/**
 * The quiet notification a caller-ID popup service shows while it runs in the foreground.
 */
class PopupNotificationHelper(private val context: Context) {

    fun createNotification(): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.incoming_call_identification), NotificationManager.IMPORTANCE_LOW)
        )
        return Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_phone_24)
            .setContentTitle(context.getString(R.string.incoming_call_identification))
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
    }

    companion object {
        const val CHANNEL_ID = "call_popup"
        /**
         * This differs from the call notification's 1001, so the two notifications never replace
         * each other.
         */
        const val NOTIFICATION_ID = 1002
    }
}
