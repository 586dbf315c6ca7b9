/*
 * Bridges Android's telecom framework to the app's shared call state. Each call added by the
 * system is wrapped and appended to the injected CallsState list, and each removed call is taken
 * out again. Can-add-call and audio-route changes are copied into their own injected holders. The
 * first call of a session picks the UI: a ringing call on an unlocked screen with overlay
 * permission starts a foreground popup service, and any other first call opens the call activity.
 * AudioRouteManager holds a reference to this service from the first call until the list is empty
 * again.
 */
package com.midavan.service.incall

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import com.midavan.service.IncomingCallPopupService
import com.midavan.ui.call.CallActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.telecom.AudioRouteManager
import app.telecom.AudioRoute
import app.telecom.CallVisibilityState
import app.telecom.CallWrapper
import app.telecom.CallsState
import callext.callState
import callext.phoneNumber
import util.canDrawOverlays
import notification.NotificationServices
import app.callservice.SubscribeCallDataCoroutine
import app.incall2.InCallServiceDataModel
import app.service.incall.InCallServiceInjector
import app.usecase.GetOngoingCallUseCase
import androidx.core.content.ContextCompat
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.cancel
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class InCallServiceImpl : InCallService(), CoroutineScope {
    /**
     * Despite its name this is a Job. As a SupervisorJob, one failing child coroutine does not
     * cancel the others, and onDestroy cancels it as a whole.
     */
    private val coroutineScope = SupervisorJob()
    /**
     * Every launch in this service runs on the main thread and is tied to the job above.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope

    @Inject
    lateinit var getOngoingCall: GetOngoingCallUseCase
    @Inject
    lateinit var callBridge: CallsState
    @Inject
    lateinit var canAddCallBridge: CallVisibilityState
    @Inject
    lateinit var audioControl: AudioRouteManager
    @Inject
    lateinit var callNotificationManager: NotificationServices

    /**
     * Fields are injected by hand before super.onCreate. This lets the data model below read
     * getOngoingCall and callBridge; reading them earlier would throw, since they are lateinit.
     */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as InCallServiceInjector).injectInCallService(this)
        super.onCreate()
        val dataSource = InCallServiceDataModel(
            this,
            getOngoingCall,
            callBridge,
        )
        // Runs in this service's scope, so the subscription stops when onDestroy cancels the job.
        launch { SubscribeCallDataCoroutine(dataSource, this@InCallServiceImpl)(this) }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCallAdded(call: Call) {
        // A new list is assigned instead of changing the old one in place, so the value reference
        // changes on every add.
        callBridge.calls.value = callBridge.calls.value.toMutableList() + CallWrapper(call)
        // Only a call arriving while no service is registered claims the audio manager and turns
        // the speaker off. Calls added later keep the current speaker setting.
        if (audioControl.inCallService == null) {
            audioControl.inCallService = this
            audioControl.audioManager.isSpeakerphoneOn = false
        }
        // UI is launched only when this call is the only one; a second concurrent call starts
        // nothing here.
        if (callBridge.calls.value.size == 1) {
            if (call.callState() == Call.STATE_RINGING) {
                //Incoming Call
                val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                // Counted as locked when the keyguard is showing or the screen is not interactive.
                val isLock = keyguardManager.isKeyguardLocked || !powerManager.isInteractive
                if (!isLock && canDrawOverlays(this)) {
                    //Device unlocked, open popup
                    val intent = Intent(this, IncomingCallPopupService::class.java)
                        .putExtra("extra_phone_number", call.phoneNumber())
                    // The popup service reads the number from "extra_phone_number" and must be
                    // started as a foreground service.
                    ContextCompat.startForegroundService(this, intent)
                } else {
                    //Device locked or no overlay permission, open normal call
                    startActivity(CallActivity.createIntent(this@InCallServiceImpl))
                }
            } else {
                // Non-ringing first calls, such as an outgoing call, open the call screen
                // directly.
                startActivity(CallActivity.createIntent(this@InCallServiceImpl))
            }
        }
    }

    override fun onCallRemoved(call: Call) {
        val currentCallList = callBridge.calls.value.toMutableList()
        // Matched by the Call object, so of two calls with the same number only the ended one goes.
        val removeIndex = currentCallList.indexOfFirst {
            it.call == call
        }
        Timber.d("Remove Call ${call.details.handle?.schemeSpecificPart}: ${call.callState()} at index ${removeIndex}")
        if (removeIndex != -1) {
            currentCallList.removeAt(removeIndex).apply {
                // Detaches the wrapper's callback from the framework call so the removed call
                // stops reporting into it.
                this.call.unregisterCallback(callback)
            }
            // The list is reassigned only when the call was found; an unknown call leaves it
            // unchanged.
            callBridge.calls.value = currentCallList
        }
        // Once the last call is gone, the audio manager reference is cleared, so the next first
        // call re-registers and resets the speaker. canAddCall also returns to true.
        if (callBridge.calls.value.isEmpty()) {
            audioControl.inCallService = null
            canAddCallBridge.canAddCall.value = true
        }
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        canAddCallBridge.canAddCall.value = canAddCall
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        // A null state is ignored. Bluetooth maps to BLUETOOTH and every other route, for example
        // ROUTE_SPEAKER, maps to WIRED_OR_EARPIECE.
        state?.let { audioState ->
            audioControl.audioRoute.value = when (audioState.route) {
                CallAudioState.ROUTE_BLUETOOTH -> AudioRoute.BLUETOOTH
                else -> AudioRoute.WIRED_OR_EARPIECE
            }
        }
    }
}
