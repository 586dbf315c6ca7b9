package com.midavan.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.data.ReportSource
import app.datastore.DatastoreWrapper
import app.service.IncomingCallPopupServiceInjector
import app.telecom.AudioRouteManager
import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import com.midavan.receiver.CallActionReceiver
import com.midavan.ui.call.CallActivity
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notification.PopupNotificationHelper
import ui.popup.incoming.IncomingCallPopup
import ui.popup.incoming.IncomingCallPopupViewModel
import ui.popup.incoming.IncomingCallPopupWrapper

/**
 * Shows the incoming-call popup over other apps while this app is the default dialer and the
 * screen is unlocked. Answer and reject go to CallActionReceiver; the popup closes on
 * action_close_incoming_call_popup.
 */
class IncomingCallPopupService : Service() {

    lateinit var preferences: DatastoreWrapper
    lateinit var ongoingCall: GetOngoingCallUseCase
    lateinit var phoneNumberGetter: NullablePhoneNumberLookup
    lateinit var phoneNumberUpdater: ReportSource
    lateinit var callPopupNotificationManager: PopupNotificationHelper
    lateinit var audioControl: AudioRouteManager

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var popup: IncomingCallPopup? = null

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as IncomingCallPopupServiceInjector)
            .injectIncomingCallPopupService(this)
        super.onCreate()
        ContextCompat.registerReceiver(
            this, closeReceiver, IntentFilter("action_close_incoming_call_popup"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(PopupNotificationHelper.NOTIFICATION_ID, callPopupNotificationManager.createNotification())
        val number = intent?.getStringExtra("extra_phone_number")
        if (popup == null && number != null) {
            val viewModel = IncomingCallPopupViewModel(
                this, scope, ongoingCall, phoneNumberGetter, phoneNumberUpdater, audioControl
            )
            viewModel.loadIncomingCall(number)
            val window = IncomingCallPopup(this)
            popup = window
            scope.launch {
                window.setupCompose {
                    IncomingCallPopupWrapper(
                        viewModel,
                        onAccept = { callAction("com.midavan.action.answer_call") },
                        onDecline = { callAction("com.midavan.action.reject_call") },
                        onEnd = {
                            startActivity(CallActivity.createIntent(this@IncomingCallPopupService))
                            stopSelf()
                        },
                        onSendText = { phoneNumber, text -> replyBySms(phoneNumber, text) },
                        onPhoneNumberEdit = { phoneNumber -> replyBySms(phoneNumber, null) }
                    )
                }
            }
        }
        return START_NOT_STICKY
    }

    /** Rejects the call and opens the SMS composer for the caller, with the text if one is given. */
    private fun replyBySms(phoneNumber: String, text: String?) {
        callAction("com.midavan.action.reject_call")
        val sms = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        text?.let { sms.putExtra("sms_body", it) }
        if (sms.resolveActivity(packageManager) != null) startActivity(sms)
    }

    private fun callAction(action: String) =
        sendBroadcast(Intent(this, CallActionReceiver::class.java).setAction(action))

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        popup?.close()
        scope.cancel()
        super.onDestroy()
    }
}
