/*
 * Exercises call handling by acting as Telecom: service() builds InCallServiceImpl, binds it, and
 * installs a proxy adapter that records each request the app sends to Telecom. addCall and
 * setState push ParcelableCall snapshots through the service's binder and idle the main looper,
 * which delivers them. Tests then find the started popup service or call activity, drive its
 * Compose UI, and assert on the recorded requests, view-model state and overlay windows. Number
 * names, ratings and comments come from the server started by StandInServerRule. Helpers poll with
 * bounded retries because work crosses looper messages, coroutines and the server.
 */
package com.midavan.ui.call

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.telecom.ParcelableCall
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import android.telephony.TelephonyManager
import android.view.View
import android.view.WindowManagerImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model.ApplicationType
import com.midavan.App
import com.midavan.receiver.IncomingCallReceiver
import com.midavan.service.CallPopupService
import com.midavan.service.IncomingCallPopupService
import com.midavan.service.incall.InCallServiceImpl
import com.midavan.ui.allRoots
import com.midavan.ui.assertReadable
import com.midavan.ui.call.end.EndCallActivity
import data.repository.StandInServerRule
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import ui.call.MultiCallTypeViewState

/**
 * The phone-call jobs under Robolectric: Telecom hands calls to the app's InCallService through
 * Robolectric's shadows, the number info comes from the stand-in server and its shared data.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1100dp")
class CallsTest {

    /**
     * Serves the number data that screens and popups show, such as the name and ratings looked up
     * for +442079460000.
     */
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val app: App get() = ApplicationProvider.getApplicationContext()
    /**
     * Created on first use by service() and destroyed in tearDown.
     */
    private var inCall: ServiceController<InCallServiceImpl>? = null

    /** What the app asked Telecom to do, as "method(args)". */
    private val telecom = mutableListOf<String>()
    /**
     * Set only when a test opens the call screen.
     */
    private var scenario: ActivityScenario<CallActivity>? = null

    @After
    fun tearDown() {
        // Closes the activity before destroying the service it was bound to.
        scenario?.close()
        inCall?.destroy()
    }

    /**
     * Builds the snapshot Telecom would send for a call. Every call gets the same hold and mute
     * capabilities and all audio routes. connectTime is 0 unless setState passes the current time,
     * so an active call's timer counts from that moment.
     */
    private fun parcelable(id: String, state: Int, number: String, connectTime: Long = 0) =
        ParcelableCall.ParcelableCallBuilder()
            .setId(id)
            .setState(state)
            .setHandle(Uri.fromParts("tel", number, null))
            .setCapabilities(Call.Details.CAPABILITY_HOLD or Call.Details.CAPABILITY_SUPPORT_HOLD or Call.Details.CAPABILITY_MUTE)
            .setConnectTimeMillis(connectTime)
            .setDisconnectCause(DisconnectCause(DisconnectCause.UNKNOWN))
            .setCannedSmsResponses(emptyList())
            .setChildCallIds(emptyList())
            .setConferenceableCallIds(emptyList())
            .setSupportedAudioRoutes(CallAudioState.ROUTE_ALL)
            .createParcelableCall()

    /** What Telecom sees of the app: the service's binder, with a recorder as the app's adapter. */
    private lateinit var telecomSide: IInCallService

    private fun service(): InCallServiceImpl {
        // One service per test: later calls reuse the first controller and binder.
        inCall?.let { return it.get() }
        val controller = Robolectric.buildService(InCallServiceImpl::class.java).create().also { inCall = it }
        // Binding with the InCallService action returns the binder Telecom would talk to. Wrapping
        // it as IInCallService lets the test call it the way Telecom does.
        telecomSide = IInCallService.Stub.asInterface(controller.get().onBind(Intent(InCallService.SERVICE_INTERFACE)))
        val iface = Class.forName("com.android.internal.telecom.IInCallAdapter")
        // Each adapter method the app calls is logged as its name and comma-joined arguments, for
        // example "holdCall(1)" or "answerCall(1, 0)", and returns null.
        val recorder = Proxy.newProxyInstance(iface.classLoader, arrayOf(iface)) { _, method, args ->
            telecom += "${method.name}(${args.orEmpty().joinToString()})"
            null
        }
        telecomSide.setInCallAdapter(recorder as IInCallAdapter)
        // InCallService handles binder calls by posting to the main looper, so the adapter is only
        // in place after idling.
        idle()
        return controller.get()
    }

    /** Telecom hands a new call to the service. */
    private fun addCall(id: String, state: Int, number: String): Call {
        val service = service()
        telecomSide.addCall(parcelable(id, state, number))
        idle()
        // Assumes the service appends each new call, so the last entry is the one just added.
        return service.calls.last()
    }

    /** Telecom reports a new state of a call. */
    private fun setState(id: String, state: Int, number: String) {
        // Passes the current time as connect time, which gives an active call a running duration.
        telecomSide.updateCall(parcelable(id, state, number, System.currentTimeMillis()))
        idle()
    }

    /**
     * Advances the main looper's clock by 100 ms and runs every message due within it, including
     * delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper until the texts of the given views contain text. */
    private fun waitForText(text: String, views: () -> List<View>): Boolean {
        // Up to 100 rounds, each with 100 ms of looper time and 50 ms of real time, so server
        // replies and coroutines can finish.
        repeat(100) {
            idle()
            if (views().any { texts(it).any { t -> t.contains(text) } }) return true
            Thread.sleep(50)
        }
        return false
    }

    private fun texts(view: View): List<String> =
        allRoots(view).flatMap { collect(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.children.flatMap { collect(it) }

    /**
     * Views added through the WindowManager, where the popup services place their cards.
     */
    private fun overlayViews(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManagerImpl).views

    /** The next activity the app started of the given class; earlier other ones are skipped. */
    private fun nextStarted(cls: Class<*>): Intent {
        // Each round drains the whole started-activity queue. Activities of other classes are
        // dropped, and the matching intent is consumed.
        repeat(100) {
            idle()
            while (true) {
                val intent = shadowOf(app).nextStartedActivity ?: break
                if (intent.component?.className == cls.name) return intent
            }
            Thread.sleep(50)
        }
        throw AssertionError("${cls.simpleName} was not started")
    }

    /** Opens the call screen the service asked for. */
    private fun openCallScreen(): CallActivity {
        // CallActivity is started by the service, not launched directly, so its intent has to be
        // found first.
        val started = nextStarted(CallActivity::class.java)
        // The screen asks to dismiss the keyguard with no callback, which Robolectric's keyguard
        // only accepts while locked.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        scenario = ActivityScenario.launch(started)
        lateinit var activity: CallActivity
        scenario!!.onActivity { activity = it }
        return activity
    }

    @Test
    fun ringingCallWhileUnlockedShowsPopupWithServerInfo() {
        // Allows overlay windows, so the unlocked ringing call can show a popup.
        ShadowSettings.setCanDrawOverlays(true)
        addCall("1", Call.STATE_RINGING, "+442079460000")

        // Unlocked and ringing starts the incoming-call popup service, not an activity. The number
        // arrives as an extra.
        val started = shadowOf(app).nextStartedService
        assertEquals(IncomingCallPopupService::class.java.name, started.component?.className)
        assertEquals("+442079460000", started.getStringExtra("extra_phone_number"))
        // Builds the service from the recorded intent and delivers one start command, with flags 0
        // and startId 1.
        val popup = Robolectric.buildService(IncomingCallPopupService::class.java, started).create().startCommand(0, 1)
        assertTrue(waitForText("Acme Energy", ::overlayViews))

        composeRule.onNodeWithText("ACCEPT").performClick()
        idle()
        // The recorded call carries more arguments after the id, so only the prefix is matched.
        assertTrue(telecom.any { it.startsWith("answerCall(1") })
        // Telecom makes the call active: the call screen opens and the popup closes.
        setState("1", Call.STATE_ACTIVE, "+442079460000")
        openCallScreen()
        // The popup must stop itself once the call turns active.
        assertTrue(shadowOf(popup.get()).isStoppedBySelf)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun ringingCallWhileLockedOpensCallScreenAndAnsweringStartsTheTimer() {
        // With the keyguard locked, a ringing call opens the full call screen instead of a popup.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        addCall("1", Call.STATE_RINGING, "+442079460000")
        val screen = openCallScreen().window.decorView
        // The name arrives from the server after the screen first draws, so the test waits up to 5
        // s.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Acme Energy").fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithText("Incoming call").assertExists()
        listOf("Acme Energy", "Incoming call").forEach { assertReadable(screen, it) }

        // Dragging the answer button (bottom left) far enough answers the call.
        composeRule.onAllNodesWithContentDescription("Icon")[0].performTouchInput {
            down(center)
            moveBy(Offset(400f, 0f))
            up()
        }
        assertTrue(telecom.any { it.startsWith("answerCall(1") })
        setState("1", Call.STATE_ACTIVE, "+442079460000")
        // The timer text starts with "00:0" during its first ten seconds, for example "00:03".
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("00:0", substring = true).fetchSemanticsNodes().isNotEmpty() }
        composeRule.onNodeWithContentDescription("Hang up").assertExists()
        listOf("00:0", "Mute").forEach { assertReadable(screen, it) }
    }

    @Test
    fun muteHoldAndSpeakerChangeCallAndAudioState() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        addCall("1", Call.STATE_RINGING, "+442079460000")
        val activity = openCallScreen()
        setState("1", Call.STATE_ACTIVE, "+442079460000")
        val audio = app.getSystemService(AudioManager::class.java)!!

        composeRule.onNodeWithContentDescription("Mute").performClick()
        // Mute and speaker are checked both in AudioManager and in the recorded requests.
        assertTrue(audio.isMicrophoneMute)
        assertTrue("mute(true)" in telecom)
        composeRule.onNodeWithContentDescription("Speaker").performClick()
        assertTrue(audio.isSpeakerphoneOn)
        // The route is the speaker constant's value, with no Bluetooth address, hence null.
        assertTrue("setAudioRoute(${CallAudioState.ROUTE_SPEAKER}, null)" in telecom)
        composeRule.onNodeWithContentDescription("Hold").performClick()
        assertTrue("holdCall(1)" in telecom)
        setState("1", Call.STATE_HOLDING, "+442079460000")
        // Reads the controls from the activity's view model, after Telecom has reported the hold.
        val controls = ViewModelProvider(activity)[CallViewModel::class.java].stateFlow.value.callControlsViewState
        assertTrue(controls.isMuteOn && controls.isSpeakerOn && controls.isOnHold)
    }

    @Test
    fun secondCallShowsBothCalls() {
        addCall("1", Call.STATE_DIALING, "+442079460000")
        val activity = openCallScreen()
        setState("1", Call.STATE_ACTIVE, "+442079460000")
        addCall("2", Call.STATE_RINGING, "+12025550123")
        // Holding call 1 and activating call 2 is what switches the screen to its two-call state.
        setState("1", Call.STATE_HOLDING, "+442079460000")
        setState("2", Call.STATE_ACTIVE, "+12025550123")

        val viewModel = ViewModelProvider(activity)[CallViewModel::class.java]
        composeRule.waitUntil(5_000) { viewModel.stateFlow.value.callTypeViewState is MultiCallTypeViewState }
        assertEquals(2, viewModel.stateFlow.value.callTypeViewState.callDataMap.size)
        composeRule.onNodeWithText("Swap").assertExists()

        // Call 2 ends and call 3 comes in before the app has seen the end: both sides track call 3.
        telecomSide.updateCall(parcelable("2", Call.STATE_DISCONNECTED, "+12025550123"))
        telecomSide.addCall(parcelable("3", Call.STATE_RINGING, "+12025550199"))
        idle()
        composeRule.waitUntil(5_000) { "+12025550199" in viewModel.stateFlow.value.callTypeViewState.callDataMap }
        // Drops activities started so far, so the check below sees only the one that follows call
        // 3 turning active.
        while (shadowOf(app).nextStartedActivity != null) Unit
        setState("3", Call.STATE_ACTIVE, "+12025550199")
        nextStarted(CallActivity::class.java)
    }

    @Test
    fun endedCallLeavesTheOtherCallWithTheSameNumber() {
        val first = addCall("1", Call.STATE_ACTIVE, "+442079460000")
        addCall("2", Call.STATE_RINGING, "+442079460000")
        setState("2", Call.STATE_DISCONNECTED, "+442079460000")
        // Both calls share a number, yet ending call 2 must leave exactly call 1 tracked, so
        // removal follows the call, not its number.
        assertEquals(listOf(first), service().callBridge.calls.value.map { it.call })
    }

    @Test
    fun hangingUpOpensEndCallScreenWithRating() {
        addCall("1", Call.STATE_DIALING, "+442079460000")
        val activity = openCallScreen()
        setState("1", Call.STATE_ACTIVE, "+442079460000")
        composeRule.onNodeWithContentDescription("Hang up").performClick()
        assertTrue("disconnectCall(1)" in telecom)
        setState("1", Call.STATE_DISCONNECTED, "+442079460000")
        // The screen hands the ended call to the end-call screen and closes.
        composeRule.waitUntil(5_000) { activity.isFinishing }

        val ended = nextStarted(EndCallActivity::class.java)
        ActivityScenario.launch<EndCallActivity>(ended).use {
            // The rating count comes from the server, so the test waits until it is shown.
            composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("2 ratings").fetchSemanticsNodes().isNotEmpty() }
            // The end-call screen: duration, the number's name and its rating count.
            val endScreen = composeRule.onAllNodes(isRoot()).fetchSemanticsNodes().map { collect(it) }
                .single { texts -> texts.any { it.startsWith("Call ended") } }
            assertTrue("Acme Energy" in endScreen && "2 ratings" in endScreen)
            // The number's first comment, clear of the art drawn with it.
            val note = composeRule.onNodeWithText("meter reading", substring = true).fetchSemanticsNode().boundsInRoot
            // No node described as "Background" may overlap the comment's bounds.
            assertTrue(composeRule.onAllNodesWithContentDescription("Background").fetchSemanticsNodes().none { it.boundsInRoot.overlaps(note) })
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun supportModePhoneStateRingingShowsOverlayAndIdleClosesIt() {
        ShadowSettings.setCanDrawOverlays(true)
        // Puts the app into support mode and marks it ready in the server component's storage,
        // before the receiver reads them.
        runBlocking {
            server.component.storage.get().setSettings(ApplicationType.SUPPORT)
            server.component.storage.get().setReady(true)
        }
        // Builds the phone-state broadcast that a non-default dialer receives, carrying the state
        // and the caller's number.
        fun phoneState(state: String) = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, state)
            .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+442079460000")

        // Calls the receiver directly instead of sending a broadcast. In support mode, a ringing
        // state starts CallPopupService.
        IncomingCallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_RINGING))
        val started = shadowOf(app).nextStartedService
        assertEquals(CallPopupService::class.java.name, started.component?.className)
        val popup = Robolectric.buildService(CallPopupService::class.java, started).create().startCommand(0, 1)
        assertTrue(waitForText("Acme Energy", ::overlayViews))
        // The number's first comment, quoted on the card.
        assertReadable(overlayViews().single(), "meter reading")

        // The idle state must make the popup stop itself.
        IncomingCallReceiver().onReceive(app, phoneState(TelephonyManager.EXTRA_STATE_IDLE))
        idle()
        assertTrue(shadowOf(popup.get()).isStoppedBySelf)
        // Destroying the service is what removes its overlay, which the last check confirms by
        // finding no card with the name.
        popup.destroy()
        assertFalse(overlayViews().any { texts(it).any { t -> t.contains("Acme Energy") } })
    }
}
