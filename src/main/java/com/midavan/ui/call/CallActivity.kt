/*
 * Hosts the Compose call screen and supplies the actions that screen needs. CallScreenContent
 * passes the view model and references to this activity's handler methods to CallScreen. On
 * create, the activity broadcasts a request to close a call overlay popup and draws edge to edge.
 * It also lets itself show over the lock screen and turn the display on, then asks to dismiss the
 * keyguard. The handlers open other screens: EndCallActivity when a call ends, DialActivity to add
 * a call, and an SMS app to send a message. They also take and release the inherited wakeLock when
 * the screen asks.
 */
package com.midavan.ui.call

import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import app.call.container.CallContainerActivity
import app.model.CallState
import app.model.Contact2
import app.ui.AppScaffold
import com.midavan.R
import com.midavan.ui.call.end.EndCallActivity
import com.midavan.ui.dial.DialActivity
import extension.showContact
import extension.showMessageError
import extension.showToast
import timber.log.Timber
import ui.call.EndCallState

class CallActivity : CallContainerActivity() {

    companion object {

        const val DEFAULT_INDEX = 0

        /**
         * The same intent opens this screen from outside and restarts it from onNewIntent.
         * NEW_TASK lets a caller that is not an activity start it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CallActivity::class.java)
                .setFlags(
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT or
                        Intent.FLAG_ACTIVITY_NEW_TASK
                )
        }
    }

    val viewModel: CallViewModel by viewModels()

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back only leaves when no call in the map is still connected, including when the map is
        // empty. For example, with one ACTIVE and one DISCONNECTED call, the filter keeps one
        // entry, so back does nothing.
        if (
            viewModel.stateFlow
                .value
                .callTypeViewState
                .callDataMap
                .values
                .filter { it.callState != CallState.DISCONNECTED }
                .isEmpty()
        ) {
            // No calls remaining, kill the call screen
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any receiver listening for this action gets the chance to close its popup before the
        // full call screen shows.
        sendBroadcast(Intent("action_close_call_overlay_popup"))
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppScaffold {
                CallScreenContent(this@CallActivity)
            }
        }

        // From API 27 the activity methods replace the deprecated window flags. Older devices also
        // keep the screen on through FLAG_KEEP_SCREEN_ON.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // No callback is passed, so whether the keyguard was dismissed is not observed.
        keyguardManager.requestDismissKeyguard(this, null)
    }

    override fun onNewIntent(intent: Intent) {
        // The restart action finishes this instance and starts a fresh one through createIntent.
        // Every other action is ignored.
        when (intent.action) {
            "action_restart_call_activity" -> {
                finish()
                startActivity(createIntent(this))
            }
            else -> Unit
        }
    }

    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()
        // Fades the screen out instead of playing the default transition when it leaves the
        // foreground.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    fun onInitWakeLock() {
        // A new lock is made only when there is none or the last one is no longer held, so
        // repeated calls never stack locks. The proximity level turns the screen off when
        // something is near the sensor. A partial lock is the fallback where that level is
        // unsupported.
        if (wakeLock == null || wakeLock?.isHeld == false) {
            val powerManager: PowerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            val newWakeLock =
                if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                    powerManager.newWakeLock(
                        PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "com.midavan.ui.call:wake_lock"
                    )
                } else {
                    @Suppress("DEPRECATION")
                    powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK, "com.midavan.ui.call:wake_lock"
                    )
                }

            wakeLock = newWakeLock
            // 60 * 60 * 1000 = 3,600,000 ms. The lock expires on its own if onReleaseWakeLock is
            // never called.
            wakeLock?.acquire(60 * 60 * 1000L /*60 minutes*/)
        }
    }

    /**
     * The reference is kept after release, and it is no longer held. The next onInitWakeLock
     * therefore replaces it.
     */
    fun onReleaseWakeLock() {
        wakeLock?.let { wakeLock ->
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }
    }

    /**
     * The end state travels to EndCallActivity as "extra_call_state". Finishing afterwards keeps
     * the call screen from staying underneath.
     */
    fun onEndCall(endCallState: EndCallState) {
        Intent(this, EndCallActivity::class.java).apply {
            putExtra("extra_call_state", endCallState)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(this)
        }
        finish()
    }

    fun onWriteMessage(phoneNumber: String, hideConversation: Boolean) {
        // Only shows the sms_not_supported error for the number. hideConversation decides whether
        // the call screen also closes.
        showMessageError(phoneNumber, R.string.sms_not_supported)
        if (hideConversation) finish()
    }

    fun onSendMessage(phoneNumber: String, message: String) {
        try {
            // Uses the smsto: scheme with the body in "sms_body". If no app can handle it, the
            // error is logged and a toast is shown.
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("smsto:${phoneNumber}")
                putExtra("sms_body", message)
                startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
            showToast(R.string.sms_not_supported)
        }
    }

    fun onShowContact(contact: Contact2, hideConversation: Boolean) {
        // Opens the contact by its id and lookup key. hideConversation decides whether the call
        // screen also closes.
        showContact(this, contact.id, contact.lookupKey)
        if (hideConversation) finish()
    }

    fun onAddCall() {
        // Opens the dialer with "show_add_contact" set to false, leaving this activity running
        // underneath.
        Intent(this, DialActivity::class.java).apply {
            putExtra("show_add_contact", false)
            startActivity(this)
        }
    }
}
