/*
 * Reacts to each call-data snapshot: a null snapshot, or a scope that is no longer active, cancels
 * the call notification and broadcasts a close request for the incoming-call popup. Otherwise it
 * shows a notification when both call and state are present. An ACTIVE state also opens the call
 * screen and closes that popup.
 */
package app.callservice

import android.content.Intent
import app.incall.InCallServiceData
import app.model.CallState
import com.midavan.service.incall.InCallServiceImpl
import com.midavan.ui.call.CallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class CallStateCollector
    (
    scope: CoroutineScope,
    service: InCallServiceImpl,
) : FlowCollector<InCallServiceData?> {
    private val scope = scope

    private val service = service

    override suspend fun emit(value: InCallServiceData?) {
        // The scope is checked on every emission, so a cancelled scope clears the notification
        // even for a non-null snapshot.
        if (!scope.isActive || value == null) {
            service.callNotificationManager.cancel()
            service.sendBroadcast(Intent("action_close_incoming_call_popup"))
        } else {
            if (value.callState != null && value.ongoingCall != null) {
                service.callNotificationManager.showNotification(
                    value.ongoingCall,
                    value.callState
                )
            }
            if (value.callState == CallState.ACTIVE) {
                service.startActivity(CallActivity.createIntent(service))
                service.sendBroadcast(Intent("action_close_incoming_call_popup"))
            }
        }
    }
}
