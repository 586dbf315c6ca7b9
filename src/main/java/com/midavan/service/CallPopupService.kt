package com.midavan.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.core.content.ContextCompat
import app.data.ReportSource
import app.datastore.DatastoreWrapper
import app.service.CallPopupServiceInjector
import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import callpopup.CallPopupOverlay
import callpopup.CallPopupViewModel
import callpopup.LoadIncomingCallCoroutine
import callpopup.PopupRootLambda
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notification.PopupNotificationHelper

/**
 * Support mode (not the default dialer): shows the caller-ID overlay for a ringing number and
 * closes it on action_close_call_overlay_popup.
 */
class CallPopupService : Service() {

    companion object {
        fun createIntent(context: Context, number: String): Intent =
            Intent(context, CallPopupService::class.java).putExtra("extra_phone_number", number)
    }

    lateinit var preferences: DatastoreWrapper
    lateinit var ongoingCall: GetOngoingCallUseCase
    lateinit var phoneNumberGetter: NullablePhoneNumberLookup
    lateinit var phoneNumberUpdater: ReportSource
    lateinit var callPopupNotificationManager: PopupNotificationHelper

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var overlay: CallPopupOverlay? = null

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as CallPopupServiceInjector)
            .injectCallPopupService(this)
        super.onCreate()
        ContextCompat.registerReceiver(
            this, closeReceiver, IntentFilter("action_close_call_overlay_popup"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(PopupNotificationHelper.NOTIFICATION_ID, callPopupNotificationManager.createNotification())
        val number = intent?.getStringExtra("extra_phone_number")
        if (overlay == null && number != null) {
            val viewModel = CallPopupViewModel(scope, ongoingCall, phoneNumberGetter, phoneNumberUpdater)
            scope.launch { LoadIncomingCallCoroutine(viewModel, number) }
            overlay = CallPopupOverlay(this, preferences).also { popup ->
                val root = PopupRootLambda(viewModel, popup)
                popup.show { root() }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        overlay?.close()
        scope.cancel()
        super.onDestroy()
    }
}
