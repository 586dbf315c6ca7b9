/*
 * Drives the app through MainActivity under Robolectric and asserts on Compose semantics. Each
 * test calls start first, which optionally stores an ApplicationType in preferences and launches
 * the activity. A test with no stored type gets the setup wizard; one with a stored type opens
 * straight on the call log. Helpers tap by text, open drawer items from a screen's title, and poll
 * preferences until asynchronous writes land. The later tests trigger navigation, about links,
 * phone actions and the web view, then check the intents that Robolectric's shadow application
 * recorded, in the order they were started.
 */
package com.midavan.ui

import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.telecom.TelecomManager
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.model.ApplicationType
import com.midavan.App
import com.midavan.ui.webview.WebViewActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app shell driven through MainActivity: setup wizard, drawer, settings and about. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {

    /**
     * The rule is empty because each test launches its activity through ActivityScenario in start.
     */
    @get:Rule
    val composeRule = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Set only by start. tearDown reads it, so every test must call start.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun start(type: ApplicationType? = null) {
        // Storing a type before launch makes the activity skip the wizard. null leaves preferences
        // as on a first start.
        type?.let { runBlocking { app.preferences.setSettings(it) } }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Lets the first composition settle before tests query nodes.
        composeRule.waitForIdle()
    }

    @After
    fun tearDown() = scenario.close()

    private fun click(text: String) {
        composeRule.onNodeWithText(text).performClick()
        // Waiting after each tap lets navigation and recomposition finish before the next lookup.
        composeRule.waitForIdle()
    }

    /** A screen's title; the drawer's item of that name sits in a button. */
    private fun title(text: String) = hasText(text) and !hasAnyAncestor(hasClickAction())

    /** Opens the drawer from the screen titled [from], with the menu button beside the title. */
    private fun openDrawerItem(from: String, to: String) {
        // Takes the first clickable node that shares a parent with the screen's title, which is
        // the menu button. The unmerged tree keeps the title and button as separate siblings for
        // this match.
        composeRule.onAllNodes(hasClickAction() and hasAnySibling(title(from)), useUnmergedTree = true)[0].performClick()
        composeRule.waitForIdle()
        // Takes the first match, because the target text can occur more than once.
        composeRule.onAllNodesWithText(to)[0].performClick()
        composeRule.waitForIdle()
    }

    /** Waits for the stored type, letting the main looper run the writes posted to it. */
    private fun storedType(expected: ApplicationType) {
        // Polls at most 100 times, idling the main looper and sleeping 50 ms each time, which is
        // about 5 s of wall time. The final assert reports the mismatch if the value never
        // arrives.
        for (i in 0 until 100) {
            if (app.preferences.settings == expected) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(expected, app.preferences.settings)
    }

    @Test
    fun firstStartShowsPrivacyPolicyStep() {
        start()
        composeRule.onNodeWithText("Privacy policy").assertIsDisplayed()
        composeRule.onNodeWithText("ACCEPT AND CONTINUE").assertIsDisplayed()
        // An item opens on a tap and shows its parts.
        click("What we process")
        // This text appears only after the tap expands the item.
        composeRule.onNodeWithText("The numbers of your calls, to identify them.").assertIsDisplayed()
    }

    @Test
    fun wizardStoresTypeAndEndsOnHome() {
        start()
        // Wizard order: accept the policy, then SET for the preselected mode, then five permission
        // prompts.
        click("ACCEPT AND CONTINUE")
        // Support mode is preselected.
        click("SET")
        // Contacts, call log, API consent, phone state and overlays, each declined.
        repeat(5) { click("Not now") }
        storedType(ApplicationType.SUPPORT)
        // The title matcher excludes the drawer's button of the same name, so this proves the home
        // screen itself is shown.
        composeRule.onNode(title("Call log"), useUnmergedTree = true).assertIsDisplayed()
    }

    @Test
    fun laterStartOpensHome() {
        start(ApplicationType.DEFAULT)
        composeRule.onNode(title("Call log"), useUnmergedTree = true).assertIsDisplayed()
        // A count of zero shows that no wizard step is on screen.
        composeRule.onAllNodesWithText("ACCEPT AND CONTINUE").assertCountEquals(0)
    }

    @Test
    fun drawerReachesEachScreen() {
        start(ApplicationType.SUPPORT)
        openDrawerItem("Call log", "Offline databases")
        // More than one entry can read "Available", so the first one is checked.
        composeRule.onAllNodesWithText("Available")[0].assertIsDisplayed()
        openDrawerItem("Offline databases", "Settings")
        composeRule.onNodeWithText("Default phone application").assertIsDisplayed()
        openDrawerItem("Settings", "Privacy policy")
        composeRule.onNodeWithText("What we process").assertIsDisplayed()
        openDrawerItem("Privacy policy", "About application")
        composeRule.onNodeWithText("Web page").assertIsDisplayed()
        // The version text is fixed here and must match the app's version name.
        composeRule.onNodeWithText("Version 1.0.24").assertIsDisplayed()
    }

    @Test
    fun settingsSwitchesChangeStoredType() {
        start(ApplicationType.DEFAULT)
        openDrawerItem("Call log", "Settings")
        // The support switch, while another app is the default dialer, stores support mode.
        composeRule.onAllNodesWithContentDescription("Icon")[0].performClick()
        storedType(ApplicationType.SUPPORT)
        // The default switch, once this app holds the dialer role, stores the default type.
        scenario.onActivity {
            // Makes the shadow TelecomManager report this app as the default dialer before the
            // default switch is tapped.
            shadowOf(it.getSystemService(TelecomManager::class.java)).setDefaultDialerPackage(it.packageName)
        }
        composeRule.onAllNodesWithContentDescription("Icon")[1].performClick()
        storedType(ApplicationType.DEFAULT)
    }

    @Test
    fun aboutActionsFireIntents() {
        start(ApplicationType.SUPPORT)
        openDrawerItem("Call log", "About application")
        val shadowApp = shadowOf(app)

        click("Web page")
        // nextStartedActivity pops the recorded intents in order, so each check consumes the
        // intent from the tap just made.
        assertEquals(Intent.ACTION_VIEW, shadowApp.nextStartedActivity.action)
        click("Send us an e-mail")
        shadowApp.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto", it.data?.scheme)
        }
        click("Rate on Google Play")
        assertEquals("market://details?id=com.midavan", shadowApp.nextStartedActivity.dataString)
        click("Share application")
        shadowApp.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            // The chooser wraps the actual send intent as its EXTRA_INTENT.
            val shared = it.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, shared.action)
        }
    }

    @Test
    fun callLogDetailPhoneActionsStartIntents() {
        start(ApplicationType.SUPPORT)
        val shadowApp = shadowOf(app)
        // Calls the activity's listener directly instead of going through a call-log detail
        // screen.
        scenario.onActivity { it.phoneActionListener.onCallNumberClick("5550101") }
        // Without CALL_PHONE the dialer opens with the number.
        shadowApp.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:5550101", it.dataString)
        }
        // Once CALL_PHONE is granted, the same action places the call directly with ACTION_CALL
        // instead of opening the dialer.
        shadowApp.grantPermissions(android.Manifest.permission.CALL_PHONE)
        scenario.onActivity { it.phoneActionListener.onCallNumberClick("5550101") }
        assertEquals(Intent.ACTION_CALL, shadowApp.nextStartedActivity.action)
        scenario.onActivity { it.phoneActionListener.onSmsNumberClick("5550101") }
        assertEquals("sms:5550101", shadowApp.nextStartedActivity.dataString)
        scenario.onActivity { it.phoneActionListener.onSaveContact("5550101", "Alice") }
        shadowApp.nextStartedActivity.let {
            assertEquals(ContactsContract.Intents.Insert.ACTION, it.action)
            assertEquals("5550101", it.getStringExtra(ContactsContract.Intents.Insert.PHONE))
            assertEquals("Alice", it.getStringExtra(ContactsContract.Intents.Insert.NAME))
        }
        scenario.onActivity { it.phoneActionListener.onBlockNumberClick("5550101") }
        // Blocking a number goes through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowApp.nextStartedActivity.action)
    }

    @Test
    fun webViewOpensTheUrlAndBackFinishes() {
        start(ApplicationType.SUPPORT)
        // WebViewOpener only starts WebViewActivity, and the URL travels in the "extra_url" extra.
        scenario.onActivity { WebViewOpener(it)("https://example.org/terms") }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("https://example.org/terms", intent.getStringExtra("extra_url"))
        // Relaunches the recorded intent as its own scenario. use closes it at the end of the
        // block.
        ActivityScenario.launch<WebViewActivity>(intent).use { web ->
            composeRule.onNodeWithText("https://example.org/terms").assertIsDisplayed()
            composeRule.onNodeWithContentDescription("Back").performClick()
            composeRule.waitForIdle()
            // Tapping Back must call onBackClick, and WebViewActivity finishes in response.
            web.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
