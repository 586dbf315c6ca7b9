/*
 * Handles three broadcast actions that end the active call or answer or reject the ringing one,
 * acting only on the first matching call in the shared CallsState list. Answer and reject then
 * broadcast a request to close the incoming-call popup.
 */
package com.midavan.receiver

import android.content.Context
import android.content.Intent
import android.telecom.Call
import android.telecom.VideoProfile
import base.BaseReceiver
import javax.inject.Inject
import app.telecom.CallsState
import util.TelecomUtils

class CallActionReceiver : BaseReceiver() {

    @Inject
    lateinit var callBridge: CallsState

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            "com.midavan.action.END_call" -> {
                callBridge.calls.value.firstOrNull { TelecomUtils.getState(it.call) == Call.STATE_ACTIVE }?.endCall()
            }
            "com.midavan.action.answer_call" -> {
                // Answers as audio only; if no call is ringing, nothing is answered but the close
                // broadcast below is still sent.
                callBridge.calls.value.firstOrNull { it.isRinging() }?.call?.answer(VideoProfile.STATE_AUDIO_ONLY)
                context.sendBroadcast(Intent("action_close_incoming_call_popup"))
            }
            "com.midavan.action.reject_call" -> {
                callBridge.calls.value.firstOrNull { it.isRinging() }?.endCall()
                context.sendBroadcast(Intent("action_close_incoming_call_popup"))
            }
        }
    }

}
