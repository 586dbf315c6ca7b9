/*
 * Drives the in-call screen end to end under Robolectric. A ContentProvider registered under the
 * contacts authority answers phone lookups with one contact whose photo URI points at a solid red
 * PNG in the cache directory. The test binds InCallServiceImpl and feeds it a dialing call through
 * the binder interface Telecom would use. It catches the CallActivity launch the app requests,
 * then moves the call to active. Once the photo has faded in, it draws the whole window into a
 * bitmap and checks that the picture is red at its centre and near its left edge, but not near its
 * four corners.
 */
package com.midavan.ui.call

import android.app.KeyguardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.telecom.ParcelableCall
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.android.internal.telecom.IInCallAdapter
import com.android.internal.telecom.IInCallService
import com.midavan.App
import com.midavan.service.incall.InCallServiceImpl
import data.repository.StandInServerRule
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The call screen shows the photo of the address-book contact that holds the number, cropped to a
 * circle: the photo fills the middle of the 120dp picture and stays out of its corners.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1100dp")
class ContactPhotoTest {

    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val composeRule = createEmptyComposeRule()

    /** The address book: one contact, whose photo is the given file, for every phone lookup. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(
            uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?,
        ): Cursor {
            // With no projection the cursor has only the _ID column; any requested column the map
            // lacks gets a null value.
            val columns = projection ?: arrayOf(ContactsContract.PhoneLookup._ID)
            val row = mapOf(
                ContactsContract.PhoneLookup._ID to 7L,
                ContactsContract.PhoneLookup.DISPLAY_NAME to "Ada Lovelace",
                ContactsContract.PhoneLookup.PHOTO_URI to photo,
                ContactsContract.PhoneLookup.LOOKUP_KEY to "ada",
            )
            return MatrixCursor(columns).apply {
                // Only a URI whose first path segment is phone_lookup gets the contact row; any
                // other query returns an empty cursor with the requested columns.
                if (uri.pathSegments.firstOrNull() == "phone_lookup") addRow(columns.map { row[it] })
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
            0

        companion object {
            /**
             * Kept in the companion because Robolectric, not the test, creates the provider
             * instance; it must be set before the first lookup.
             */
            var photo: String? = null
        }
    }

    /**
     * Advances the paused main looper by 100 ms of simulated time, running every task that falls
     * due within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun callScreenShowsTheContactPhotoAsACircle() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val file = File(app.cacheDir, "ada.png")
        val red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // This file URI is what every phone lookup reports as PHOTO_URI.
        Contacts.photo = Uri.fromFile(file).toString()
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)

        // Telecom hands the app an outgoing call to the contact's number, which then connects.
        fun parcelable(state: Int) = ParcelableCall.ParcelableCallBuilder()
            .setId("1").setState(state).setHandle(Uri.fromParts("tel", "+442079460000", null))
            .setCapabilities(Call.Details.CAPABILITY_HOLD or Call.Details.CAPABILITY_MUTE)
            .setConnectTimeMillis(if (state == Call.STATE_ACTIVE) System.currentTimeMillis() else 0)
            .setDisconnectCause(DisconnectCause(DisconnectCause.UNKNOWN))
            .setCannedSmsResponses(emptyList()).setChildCallIds(emptyList())
            .setConferenceableCallIds(emptyList()).setSupportedAudioRoutes(CallAudioState.ROUTE_ALL)
            .createParcelableCall()
        // The device is reported locked for the whole call.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val service = Robolectric.buildService(InCallServiceImpl::class.java).create()
        // Binding with the InCallService action returns the service's binder; asInterface wraps
        // it, so the test can call addCall and updateCall as Telecom would.
        val telecom =
            IInCallService.Stub.asInterface(service.get().onBind(Intent(InCallService.SERVICE_INTERFACE)))
        val adapter = Class.forName("com.android.internal.telecom.IInCallAdapter")
        // A dynamic proxy implementing IInCallAdapter whose every method returns null, so any
        // request the app sends back to Telecom goes nowhere.
        val noOp = Proxy.newProxyInstance(adapter.classLoader, arrayOf(adapter)) { _, _, _ -> null }
        // The adapter is handed over before the first call, the same order Telecom uses.
        telecom.setInCallAdapter(noOp as IInCallAdapter)
        // Both parcelables carry id "1", so the later updateCall changes this same call rather
        // than adding a second one; only the active one gets a connect time.
        telecom.addCall(parcelable(Call.STATE_DIALING))
        idle()
        // Polls up to 100 times, 100 ms of simulated time apart, taking each started activity and
        // dropping any that is not CallActivity; first throws if none appears within those 10
        // simulated seconds.
        val started = (1..100).asSequence().mapNotNull { idle(); shadowOf(app).nextStartedActivity }
            .first { it.component?.className == CallActivity::class.java.name }
        // The scenario launches from the very intent the app sent, extras included; use closes it
        // before the service is destroyed.
        ActivityScenario.launch<CallActivity>(started).use { scenario ->
            telecom.updateCall(parcelable(Call.STATE_ACTIVE))
            idle()

            // The picture's bounds, and the screen drawn once the photo has faded in.
            val picture =
                { composeRule.onAllNodesWithContentDescription("Profile picture").fetchSemanticsNodes() }
            // Reassigned on every draw call and read only after one.
            lateinit var screen: Bitmap
            // Renders the decor view into a fresh bitmap the size of the window, on the main
            // thread through onActivity.
            fun draw() = scenario.onActivity {
                val view = it.window.decorView
                screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(screen))
            }
            // The condition redraws on each poll because the photo fades in; it holds once the
            // picture node exists and its centre pixel is fully red.
            composeRule.waitUntil(10_000) {
                picture().isNotEmpty() && picture()[0].boundsInWindow.let { bounds ->
                    draw()
                    screen.getPixel(bounds.center.x.toInt(), bounds.center.y.toInt()) == Color.RED
                }
            }
            // Another 500 ms of simulated time, so the final frame is drawn after the fade has
            // finished.
            repeat(5) { idle() }
            draw()

            val bounds = picture()[0].boundsInWindow
            // At Robolectric's default density of 1, 120dp is 120 pixels.
            assertEquals(120f, bounds.width)
            assertEquals(Color.RED, screen.getPixel(bounds.center.x.toInt(), bounds.center.y.toInt()))
            // 5 px in from the left edge at mid-height is 55 px from the centre, inside the 60 px
            // radius.
            assertEquals(Color.RED, screen.getPixel(bounds.left.toInt() + 5, bounds.center.y.toInt()))
            // The point 3 px in from the top-left lies 57 px from the centre along each axis,
            // about 80.6 px away, well outside the circle; right and bottom lie one past the last
            // pixel, so subtracting 4 also lands 3 px in.
            val (left, top) = bounds.left.toInt() + 3 to bounds.top.toInt() + 3
            val (right, bottom) = bounds.right.toInt() - 4 to bounds.bottom.toInt() - 4
            for ((x, y) in listOf(left to top, right to top, left to bottom, right to bottom)) {
                assertNotEquals("corner $x,$y", Color.RED, screen.getPixel(x, y))
            }
        }
        // Ends the service after the scenario has closed.
        service.destroy()
    }
}
