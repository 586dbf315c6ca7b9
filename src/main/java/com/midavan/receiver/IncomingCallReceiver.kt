/*
 * Reacts to phone-state broadcasts by starting a foreground popup service for a ringing number,
 * and broadcasting a request to close the call overlay for any other state. It acts only when the
 * stored settings value is ApplicationType.SUPPORT, preferences are ready, the app isn't the
 * default dialer and overlays may be drawn. Numbers that CallStore reports as blocked get no
 * popup.
 */
package com.midavan.receiver

import android.app.ForegroundServiceStartNotAllowedException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import base.BaseCallReceiver
import com.midavan.service.CallPopupService
import app.datastore.DatastoreWrapper
import extension.canDrawOverlays
import extension.isDefaultDialer
import javax.inject.Inject
import logging.Logger
import app.model.ApplicationType
import app.repository.CallStore

class IncomingCallReceiver : BaseCallReceiver() {

    @Inject
    lateinit var preferences: DatastoreWrapper
    @Inject
    lateinit var callDataSource: CallStore

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            "android.intent.action.PHONE_STATE" -> {
                // Both guards return before the state is read, so in these cases the overlay is
                // neither shown nor closed.
                if (preferences.settings != ApplicationType.SUPPORT) return
                if(!preferences.isReady || context.isDefaultDialer() || !canDrawOverlays(context)) {
                    return
                }
                val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                when (state) {
                    TelephonyManager.EXTRA_STATE_RINGING -> {
                        // A missing number extra makes the ringing case return without starting
                        // the service.
                        val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: return

                        if (callDataSource.isBlocked(number)) return

                        // From Android 12 the start can throw
                        // ForegroundServiceStartNotAllowedException, which is logged rather than
                        // crashing the receiver; that class only exists from this level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            try {
                                ContextCompat
                                    .startForegroundService(
                                        context,
                                        CallPopupService.createIntent(context, number))
                            } catch (e : ForegroundServiceStartNotAllowedException){
                                Logger.logError(e)
                            }
                        } else {
                            ContextCompat
                                .startForegroundService(
                                    context,
                                    CallPopupService.createIntent(context, number))
                        }
                    }
                    else -> {
                        // Covers every non-ringing state, including a missing state extra.
                        context.sendBroadcast(Intent("action_close_call_overlay_popup"))
                    }
                }
            }
        }
    }

}
