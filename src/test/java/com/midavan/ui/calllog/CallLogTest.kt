/*
 * Runs MainActivity under Robolectric against StandInServerRule, whose data directory holds the
 * shared seed plus one extra number with 14 comments. A ContentProvider under the call log
 * authority supplies four calls. start registers that provider, grants the contacts and call log
 * permissions, and writes the application type and consent flag to the app's preferences, and only
 * then launches the activity. Every test must call start, directly or through openDetail, because
 * tearDown closes the scenario that start creates. Tests find nodes by their text, wait with
 * 10-second polls, and check the results on screen, in toasts, in the preferences or in the
 * server's request log.
 */
package com.midavan.ui.calllog

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeUp
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.datastore.DataStoreHolder
import app.model.ApplicationType
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import com.midavan.App
import com.midavan.ui.MainActivity
import com.midavan.ui.assertReadable
import data.repository.StandInServerRule
import datastore.PreferenceKeys
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/** Recent calls and number detail, driven through MainActivity against the stand-in server. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1100dp")
class CallLogTest {

    @get:Rule
    val server = StandInServerRule(data = seedWithManyComments())

    /** The shared seed and one number with 14 comments, newest first: more than one page. */
    private fun seedWithManyComments(): File {
        // writeText below overwrites any seed left from an earlier run; mkdirs leaves an existing
        // directory in place.
        val dir = File("target/calllog-seed").apply { mkdirs() }
        // Comment n gets idc "100+n" and ca 1_700_000_000 minus n: comment 1 gets "101" and
        // 1_699_999_999, comment 14 gets "114" and 1_699_999_986.
        val comments = (1..14).joinToString(",") {
            """{"idc": "${100 + it}", "ct": "Harbor comment $it", "r": 4, "re": 0, "ca": ${1_700_000_000 - it}}"""
        }
        val harbor = """{"i": "US", "n": "6175550111", "cv": 1, "l": 1700000000, "na": "Harbor Dental", "comments": [$comments]}"""
        // Inserts the Harbor object as the first element of the seed's numbers array by plain text
        // replacement, so the seed must contain the exact text "numbers": [ and every occurrence
        // of it receives the object.
        File(dir, "seed.json").writeText(File("stubs/data/seed.json").readText().replace("\"numbers\": [", "\"numbers\": [$harbor,"))
        return dir
    }

    @get:Rule
    val composeRule = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Robolectric's device has no Play Store to answer review requests: the app's review manager
     * is the library's fake, which also counts the prompts it shows.
     */
    @Implements(ReviewManagerFactory::class)
    class ShadowReviewManagerFactory {
        companion object {
            /**
             * Lives in the companion, so it outlives a single test; the test that reads it clears
             * it first.
             */
            val launched = mutableListOf<ReviewInfo>()

            @JvmStatic
            @Implementation
            fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
                override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
                    launched += reviewInfo
                    return super.launchReviewFlow(activity, reviewInfo)
                }
            }
        }
    }

    /** The system call log: three calls, newest first; answers the app's selections by id or number. */
    class CallLogProvider : ContentProvider() {
        /**
         * Four rows, newest date first; row 4's number matches the Harbor Dental entry added to
         * the seed.
         */
        private val rows = listOf(
            mapOf("_id" to 1L, "number" to "+12125550188", "type" to CallLog.Calls.INCOMING_TYPE, "date" to 1_700_000_000_000L),
            mapOf("_id" to 2L, "number" to "+12025550123", "type" to CallLog.Calls.MISSED_TYPE, "date" to 1_699_000_000_000L),
            mapOf("_id" to 3L, "number" to "+13125550142", "type" to CallLog.Calls.OUTGOING_TYPE, "date" to 1_698_000_000_000L),
            mapOf("_id" to 4L, "number" to "+16175550111", "type" to CallLog.Calls.INCOMING_TYPE, "date" to 1_697_000_000_000L),
        )

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // The column is the selection's first word, e.g. "number = ?" gives number; a null
            // selection returns every row.
            val column = selection?.substringBefore(" ")
            return MatrixCursor(projection).apply {
                // Values are compared as strings, so _id 1L matches the argument "1"; a selection
                // needs at least one argument and every query needs a projection, or a !! throws.
                rows.filter { column == null || it[column].toString() == args!![0] }
                    .forEach { row -> addRow(projection!!.map { row[it] }) }
            }
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun start(consentGiven: Boolean) {
        val app = ApplicationProvider.getApplicationContext<App>()
        Robolectric.setupContentProvider(CallLogProvider::class.java, CallLog.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG)
        // runBlocking waits for both writes, so the preferences hold them before MainActivity
        // starts.
        runBlocking {
            app.preferences.setSettings(ApplicationType.SUPPORT)
            app.preferences.setReady(consentGiven)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        composeRule.waitForIdle()
    }

    @After
    fun tearDown() = scenario.close()

    /**
     * Polls for up to 10 seconds for any node the matcher accepts; by default that is
     * hasText(text), an exact, case-sensitive match on the merged tree.
     */
    private fun waitForText(text: String, matcher: SemanticsMatcher = hasText(text)) =
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) {
        waitForText(text)
        // Clicks the first node when several show the same text, then waits for the UI to settle.
        composeRule.onAllNodesWithText(text)[0].performClick()
        composeRule.waitForIdle()
    }

    /** Opens the detail of the first call from the home list. */
    private fun openDetail() {
        start(consentGiven = true)
        // 212-555-0188 belongs to the newest row; "1 ratings" shows once its detail has loaded.
        click("212-555-0188")
        waitForText("1 ratings")
    }

    @Test
    fun consentAndDownloadShowServerNamesInTheList() {
        // Without consent the list still shows the local numbers; server names appear only after
        // granting access and downloading.
        start(consentGiven = false)
        waitForText("212-555-0188")
        click("Grant access")
        click("DOWNLOAD")
        waitForText("Hudson Pizza")
        composeRule.onNodeWithText("202-555-0123").assertExists()
    }

    @Test
    fun closingTheIdentificationCardTurnsIdentificationOff() {
        start(consentGiven = true)
        click("CLOSE")
        val app = ApplicationProvider.getApplicationContext<App>()
        // Polls for up to 5 seconds until the preference reads as disabled; after that, no
        // inactive-identification message may be shown.
        composeRule.waitUntil(5_000) { !app.preferences.isEnabled }
        composeRule.onNodeWithText("Incoming call identification is inactive").assertDoesNotExist()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun detailShowsNumberInfoAndRating() {
        openDetail()
        composeRule.onAllNodesWithText("Hudson Pizza")[0].assertExists()
        scenario.onActivity { assertReadable(it.window.decorView, "1 ratings") }
        waitForText("Friendly call about my order")
        // The rating card's second page quotes the first comment.
        composeRule.onNode(hasScrollToIndexAction() and hasAnyChild(hasText("1 ratings"))).performTouchInput { swipeLeft() }
        composeRule.waitForIdle()
        scenario.onActivity { assertReadable(it.window.decorView, "Friendly call about my order") }
    }

    @Test
    fun scrollingToTheEndLoadsTheOlderComments() {
        start(consentGiven = true)
        click("617-555-0111")
        waitForText("14 ratings")
        waitForText("Harbor comment 1")
        // Each poll swipes up once more on the first scrollable node, so the list keeps scrolling
        // until comment 14 has been fetched and shown.
        composeRule.waitUntil(10_000) {
            composeRule.onAllNodes(hasScrollToIndexAction())[0].performTouchInput { swipeUp() }
            composeRule.onAllNodesWithText("Harbor comment 14").fetchSemanticsNodes().isNotEmpty()
        }
        // Reaching comment 14 needs more than one page, so the comment endpoint must have been
        // asked at least twice.
        assertTrue(server.server.requests.count { it == "api/android/comment/get" } >= 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun numberWithCommentsDisabledShowsTheMessage() {
        start(consentGiven = true)
        click("312-555-0142")
        waitForText("Comments are disabled")
        scenario.onActivity { assertReadable(it.window.decorView, "Comments are disabled") }
    }

    @Test
    fun postedCommentIsSavedAndConfirmed() {
        openDetail()
        click("Positive")
        val comment = "Delivered hot and on time"
        // The first editable field on the detail screen takes the comment.
        composeRule.onAllNodes(hasSetTextAction())[0].performTextInput(comment)
        click("SEND")
        waitForText(comment)
        // Calling waitForIdle inside the condition lets pending work finish before each toast
        // check.
        composeRule.waitUntil(10_000) {
            composeRule.waitForIdle()
            ShadowToast.showedToast("Thank you. Your comment was saved")
        }
        assertTrue(server.server.requests.contains("api/android/comment/create"))
    }

    @Test
    fun shortCommentIsRefusedBeforeAndBySending() {
        openDetail()
        click("Negative")
        val field = composeRule.onAllNodes(hasSetTextAction())[0]
        // Under five characters the send button stays off.
        field.performTextInput("abc")
        // "abc" is 3 characters, under the 5 the button needs.
        composeRule.onAllNodesWithText("SEND")[0].assertIsNotEnabled()
        // The server asks for ten; its message shows under the field.
        field.performTextReplacement("Too short")
        // "Too short" has 9 characters: enough to enable SEND, but one short of the server's 10.
        click("SEND")
        waitForText("The comment must have at least 10 characters")
    }

    @Test
    @Config(shadows = [ShadowReviewManagerFactory::class])
    fun firstRatedNumberBringsTheReviewPromptOnTheList() {
        // Cleared because the list is shared by every test in the process.
        ShadowReviewManagerFactory.launched.clear()
        val app = ApplicationProvider.getApplicationContext<App>()
        // The app has no setter for the rating count; the rule reads what the store holds.
        runBlocking { (app.preferences as DataStoreHolder).dataStore.edit { it[PreferenceKeys.phoneNumberRatingCountKey] = 1 } }
        start(consentGiven = true)
        // Waits until exactly one prompt has been launched.
        composeRule.waitUntil(10_000) { ShadowReviewManagerFactory.launched.size == 1 }
        // Showing it starts the 31-day pause.
        assertTrue(app.preferences.timeout > 0)
    }

    @Test
    fun renameShowsTheNewNameInDetailAndList() {
        openDetail()
        click("Suggest a better name")
        // Index 1: the rename field is the second editable node, and its SEND is the second node
        // with that text.
        composeRule.onAllNodes(hasSetTextAction())[1].performTextInput("Hudson Pizza Bar")
        composeRule.onAllNodesWithText("SEND")[1].performClick()
        // Excluding editable nodes makes the wait match the shown name, not the text just typed
        // into the field.
        waitForText("Hudson Pizza Bar", hasText("Hudson Pizza Bar") and !hasSetTextAction())
        composeRule.waitForIdle()
        assertEquals("Name updated", ShadowToast.getTextOfLatestToast())
        // Exactly one phonebook create request, so the rename was sent once.
        assertEquals(1, server.server.requests.count { it == "api/android/phonebook/create" })
        // Back on the list, the call carries the new name.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText("Call log")
        waitForText("Hudson Pizza Bar")
    }
}
