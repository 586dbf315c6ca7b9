/*
 * Tests DialActivity through Compose under Robolectric. A ContentProvider registered under the
 * contacts authority returns the same two contacts for every query. launch starts the activity
 * with an ACTION_DIAL intent, an optional tel: number and only the permissions passed in, then
 * waits for the contacts to load. Each test presses keys or buttons and then checks the
 * suggestions shown, or the intent the activity starts and whether it finishes.
 */
package com.midavan.ui.dial

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class DialActivityTest {

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<DialActivity>
    private lateinit var activity: DialActivity

    /** The address book: the contacts provider answers Phone queries from these rows. */
    class ContactsProvider : ContentProvider() {
        private val rows = listOf(
            mapOf(Phone.CONTACT_ID to 1L, Phone.DISPLAY_NAME to "Alice Smith", Phone.NUMBER to "555 0101"),
            mapOf(Phone.CONTACT_ID to 2L, Phone.DISPLAY_NAME to "Bob Jones", Phone.NUMBER to "777 0202"),
        )

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun launch(number: String? = null, vararg granted: String) {
        Robolectric.setupContentProvider(ContactsProvider::class.java, ContactsContract.AUTHORITY)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // With no permissions passed, none is granted; callWithoutPermissionAsksForIt relies on
        // this.
        shadowOf(app).grantPermissions(*granted)
        val intent = Intent(app, DialActivity::class.java).setAction(Intent.ACTION_DIAL)
        // The number becomes the tel: URI's scheme-specific part, so a test can pass it
        // percent-encoded.
        number?.let { intent.data = Uri.parse("tel:$it") }
        scenario = ActivityScenario.launch(intent)
        // onActivity runs synchronously, so activity is set before the next line uses it.
        scenario.onActivity { activity = it }
        // The contacts load in the background; keys pressed before they arrive find nothing.
        val viewModel = ViewModelProvider(activity)[DialViewModel::class.java]
        // Polls for up to 5 seconds until reading contacts no longer throws.
        composeRule.waitUntil(5_000) { runCatching { viewModel.contacts }.isSuccess }
    }

    @After
    fun tearDown() = scenario.close()

    @Test
    fun typingDigitsFillsInputAndSuggestsMatchingContacts() {
        launch()
        // 2 then 5: "Al" in Alice matches [abc][jkl], nothing in Bob does.
        composeRule.onNodeWithText("2").performClick()
        composeRule.onNodeWithText("5").performClick()
        composeRule.waitForIdle()

        composeRule.onNodeWithText("25").assertExists()
        composeRule.onNodeWithText("Alice Smith").assertExists()
        composeRule.onNodeWithText("555 0101").assertExists()
        composeRule.onNodeWithText("Bob Jones").assertDoesNotExist()
    }

    @Test
    fun aKeyWithoutLettersMatchesItsDigitOnly() {
        launch()
        // Key 1 has no letters, so it can match only a digit 1: Alice's 555 0101 has one, Bob's
        // 777 0202 has none, and neither name counts.
        composeRule.onNodeWithText("1").performClick()
        composeRule.waitForIdle()

        composeRule.onNodeWithText("Alice Smith").assertExists()
        composeRule.onNodeWithText("Bob Jones").assertDoesNotExist()
    }

    @Test
    fun telUriFillsInput() {
        // %2B is the percent-encoded plus sign; the field must show it decoded, as +15550101.
        launch("%2B15550101")
        composeRule.onNodeWithText("+15550101").assertExists()
    }

    @Test
    fun callWithPermissionStartsCallAndFinishes() {
        launch("5550101", Manifest.permission.CALL_PHONE)
        composeRule.onNodeWithContentDescription("Call").performClick()
        composeRule.waitForIdle()

        // Pops the first activity started since launch.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, started.action)
        // The call URI carries the number exactly as given, with no plus sign or formatting added.
        assertEquals("5550101", started.data!!.schemeSpecificPart)
        // Placing the call also finishes the dialer.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun callWithoutPermissionAsksForIt() {
        launch("5550101")
        composeRule.onNodeWithContentDescription("Call").performClick()
        composeRule.waitForIdle()

        // The request must name CALL_PHONE, and the dialer stays open while it waits for the
        // answer.
        assertTrue(Manifest.permission.CALL_PHONE in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun addContactOpensInsertWithNumber() {
        launch("5550199")
        composeRule.onNodeWithText("Create new contact").performClick()
        composeRule.waitForIdle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ContactsContract.Intents.Insert.ACTION, started.action)
        // The number travels in the PHONE extra of the insert intent.
        assertEquals("5550199", started.getStringExtra(ContactsContract.Intents.Insert.PHONE))
    }
}
