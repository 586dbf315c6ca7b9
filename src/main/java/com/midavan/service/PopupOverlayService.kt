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
import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import notification.PopupNotificationHelper

/**
 * What both call popups share: the lookups they are injected with, a main-thread scope, the
 * foreground notification, and the broadcast [closeAction] that closes them.
 */
abstract class PopupOverlayService(private val closeAction: String) : Service() {

    lateinit var preferences: DatastoreWrapper
    lateinit var ongoingCall: GetOngoingCallUseCase
    lateinit var phoneNumberGetter: NullablePhoneNumberLookup
    lateinit var phoneNumberUpdater: ReportSource
    lateinit var callPopupNotificationManager: PopupNotificationHelper

    protected val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = stopSelf()
    }

    /** Fills the injected fields from the service component. */
    protected abstract fun inject()

    /** Shows the popup for the ringing [number]; a popup already shown stays as it is. */
    protected abstract fun show(number: String)

    /** Closes the popup if one is shown. */
    protected abstract fun close()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        inject()
        super.onCreate()
        ContextCompat.registerReceiver(
            this, closeReceiver, IntentFilter(closeAction), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(PopupNotificationHelper.NOTIFICATION_ID, callPopupNotificationManager.createNotification())
        intent?.getStringExtra("extra_phone_number")?.let { show(it) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(closeReceiver)
        close()
        scope.cancel()
        super.onDestroy()
    }
}
