/*
 * Takes the ringing number from PopupOverlayService, builds an IncomingCallPopupViewModel that has
 * audio control, and renders IncomingCallPopupWrapper in an IncomingCallPopup window. Answer and
 * decline broadcast to CallActionReceiver. End opens CallActivity and stops the service. Both SMS
 * paths reject the call before opening the composer.
 */
package com.midavan.service

import android.content.Intent
import android.net.Uri
import app.service.IncomingCallPopupServiceInjector
import app.telecom.AudioRouteManager
import com.midavan.receiver.CallActionReceiver
import com.midavan.ui.call.CallActivity
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.launch
import ui.popup.incoming.IncomingCallPopup
import ui.popup.incoming.IncomingCallPopupViewModel
import ui.popup.incoming.IncomingCallPopupWrapper

/**
 * Shows the incoming-call popup over other apps while this app is the default dialer and the
 * screen is unlocked. Answer and reject go to CallActionReceiver; the popup closes on
 * action_close_incoming_call_popup.
 */
class IncomingCallPopupService : PopupOverlayService("action_close_incoming_call_popup") {

    /**
     * Set by injectIncomingCallPopupService inside inject. It must be set before show, which
     * passes it to the view model.
     */
    lateinit var audioControl: AudioRouteManager

    /**
     * Set in show before the content is composed. While it is non-null, later show calls are
     * ignored.
     */
    private var popup: IncomingCallPopup? = null

    override fun inject() =
        (ServiceComponentManager(this).generatedComponent() as IncomingCallPopupServiceInjector)
            .injectIncomingCallPopupService(this)

    override fun show(number: String) {
        if (popup != null) return
        val viewModel = IncomingCallPopupViewModel(
            this, scope, ongoingCall, phoneNumberGetter, phoneNumberUpdater, audioControl
        )
        viewModel.loadIncomingCall(number)
        val window = IncomingCallPopup(this)
        popup = window
        // Compose setup is launched in the Main scope rather than run inline, so it is cancelled
        // if the service is destroyed first.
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

    /** Rejects the call and opens the SMS composer for the caller, with the text if one is given. */
    private fun replyBySms(phoneNumber: String, text: String?) {
        // The reject is broadcast before the composer opens, whether or not a composer exists.
        callAction("com.midavan.action.reject_call")
        // smsto: addresses the message to the number. NEW_TASK is needed to start an activity from
        // a service.
        val sms = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        text?.let { sms.putExtra("sms_body", it) }
        // If no app handles SENDTO, no composer opens, but the call has already been rejected.
        if (sms.resolveActivity(packageManager) != null) startActivity(sms)
    }

    /**
     * An explicit intent to CallActionReceiver. The action string must match one that the receiver
     * handles.
     */
    private fun callAction(action: String) =
        sendBroadcast(Intent(this, CallActionReceiver::class.java).setAction(action))

    override fun close() {
        popup?.close()
    }
}
