/*
 * Builds and posts a single ongoing-call notification under the fixed NOTIFICATION_ID, so calling
 * showNotification again with a new state replaces the posted one, and cancel removes it. Every
 * show registers the high-importance channel again before posting. Each action button is a
 * broadcast PendingIntent to CallActionReceiver with its own request code.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.model.CallState
import app.model.OngoingCall
import com.midavan.R
import com.midavan.receiver.CallActionReceiver
import com.midavan.ui.call.CallActivity

/**
 * The ongoing-call notification: who is calling and the call state, with answer and reject while
 * it rings and hang up otherwise; tapping it (or a ringing call on a locked screen) opens the call
 * screen. The actions go to CallActionReceiver.
 */
class NotificationServices(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showNotification(ongoingCall: OngoingCall, callState: CallState) {
        // NotificationManager accepts re-creating an existing channel, so this can run on every
        // state update.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.calls_channel), NotificationManager.IMPORTANCE_HIGH)
        )
        val screen = PendingIntent.getActivity(
            context, 0, CallActivity.createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_phone_24)
            .setContentTitle(ongoingCall.contact?.name ?: ongoingCall.formattedNumber)
            .setContentText(context.getString(stateText(callState)))
            .setContentIntent(screen)
            .setOngoing(true)
            .setCategory(Notification.CATEGORY_CALL)
        // Only a ringing call gets the full-screen intent, which can open CallActivity over a
        // locked screen, and the accept and reject actions. Every other state shows a single
        // hang-up action.
        if (callState == CallState.RINGING) {
            builder.setFullScreenIntent(screen, true)
                .addAction(action(R.string.accept, "com.midavan.action.answer_call", 1))
                .addAction(action(R.string.reject, "com.midavan.action.reject_call", 2))
        } else {
            builder.addAction(action(R.string.hang_up, "com.midavan.action.END_call", 3))
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    fun cancel() = manager.cancel(NOTIFICATION_ID)

    /**
     * The broadcast carries only the action string. FLAG_IMMUTABLE means the receiver gets the
     * intent exactly as it is built here.
     */
    private fun action(title: Int, action: String, requestCode: Int): Notification.Action {
        val intent = Intent(context, CallActionReceiver::class.java).setAction(action)
        val pending = PendingIntent.getBroadcast(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Action.Builder(null, context.getString(title), pending).build()
    }

    /**
     * The when has no else, so it must stay exhaustive over CallState. A new state needs a string
     * here before this compiles.
     */
    private fun stateText(callState: CallState) = when (callState) {
        CallState.DIALING -> R.string.call_dialing
        CallState.RINGING -> R.string.incoming_call
        CallState.ACTIVE -> R.string.call_active
        CallState.HOLDING -> R.string.call_on_hold
        CallState.DISCONNECTED -> R.string.call_ended
    }

    companion object {
        const val CHANNEL_ID = "calls"
        /**
         * The id is fixed, so repeated shows replace the notification instead of stacking, and
         * cancel can find it.
         */
        const val NOTIFICATION_ID = 1001
    }
}
