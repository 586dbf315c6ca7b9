/*
 * Exercises the offline databases screen of MainActivity against a StubServer that serves a
 * private temporary copy of stubs/data. standIn runs outside the Compose rule in a RuleChain.
 * Before the activity launches, it has started the server, put its address in the api.base.url and
 * storage.base.url system properties, reset WorkManager and written the app's settings. It stops
 * and deletes all of this only after the activity is gone. Tests drive the screen by text and
 * clicks, then read download state and offline names straight from the app's DAOs through its
 * component, polling with waitFor because downloads finish asynchronously.
 */
package com.midavan.ui.offlinedb

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.AppComponent2
import app.entity.DownloadedOfflineDatabaseEntity
import app.model.ApplicationType
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.midavan.App
import com.midavan.ui.MainActivity
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.server.StubServer

/**
 * The offline databases screen in MainActivity's drawer, with the stand-in server serving the
 * country files of a copy of stubs/data (US and GB, and an update of US).
 */
@RunWith(AndroidJUnit4::class)
class OfflineDatabasesTest {

    /**
     * Each test gets a fresh instance and so its own directory, which lets a test add or delete
     * files without affecting the others.
     */
    private val data: File = Files.createTempDirectory("offline").toFile()
    private lateinit var server: StubServer
    private lateinit var component: AppComponent2

    private val standIn = object : ExternalResource() {
        override fun before() {
            // The platform starts the manifest's FirebaseInitProvider before App; Robolectric does not.
            val context = ApplicationProvider.getApplicationContext<App>()
            // The provider is registered only when no FirebaseApp exists yet, so an existing app
            // is not set up twice.
            if (FirebaseApp.getApps(context).isEmpty()) {
                Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.midavan.firebaseinitprovider")
            }
            // Copied before the server starts, so the server serves these files; a test may still
            // change them afterwards.
            File("stubs/data").copyRecursively(data)
            server = StubServer(data).start()
            System.setProperty("api.base.url", server.baseUrl)
            // The storage URL uses the gs scheme with the server's host and port and a files path.
            System.setProperty("storage.base.url", "gs://127.0.0.1:${server.port}/files")
            // The cast gives access to storage and the DAOs; it happens before the Compose rule
            // launches MainActivity.
            component = context.generatedComponent() as AppComponent2
            // WorkManager is a process-wide singleton: give each test's App its own, with App's
            // configuration (its worker factory and executor).
            WorkManagerTestInitHelper.initializeTestWorkManager(context, context.workManagerConfiguration)
            // Settings are written before the activity exists, so the screen opens with them in
            // place.
            runBlocking {
                component.storage.get().setSettings(ApplicationType.DEFAULT)
                component.storage.get().setEnabled(true)
                component.storage.get().setName("seed-key-1")
            }
        }

        override fun after() {
            // Runs after the Compose rule has closed the activity, because standIn is the outer
            // rule.
            server.stop()
            System.clearProperty("api.base.url")
            System.clearProperty("storage.base.url")
            data.deleteRecursively()
        }
    }

    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // A 60-second wall-clock deadline; on failure the message names the condition and lists
        // the requests the server has seen.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; server: ${server.requests}" }
            // Each pass lets Compose settle, then sleeps 20 ms to give background work time.
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Matches exact text by default; with substring, "4 numbers" can match inside a longer label.
     */
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()

    private fun downloaded(iso: String): DownloadedOfflineDatabaseEntity? = runBlocking {
        // The DAO call runs on the IO dispatcher rather than the test thread, and runBlocking
        // waits for its result.
        withContext(Dispatchers.IO) {
            // Returns null when the country has no downloaded entry.
            component.numberDao.get().getAllDownloadedDatabases().find { it.isoCountry == iso }
        }
    }

    private fun offlineName(iso: String, number: String): String? = runBlocking {
        withContext(Dispatchers.IO) {
            component.callLogDao.get().getOfflinePhoneNumber(iso, number)?.companyName
        }
    }

    /**
     * Top edge in root coordinates; comparing two tops shows which section a row sits in.
     */
    private fun top(text: String) =
        compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    /** The drawer's item: opens the screen, or opens it anew. */
    private fun openScreen() {
        // Sends the OnClick semantics action to the clickable node with that text, rather than a
        // touch gesture.
        compose.onNode(hasText("Offline databases") and hasClickAction())
            .performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the server's list") { shown("United States") && shown("United Kingdom") }
    }

    /** The action button in the row of [title], then the dialog's confirm button. */
    private fun rowAction(title: String, confirm: String) {
        val row = compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot
        val buttons = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(title)))
        // Picks the first clickable sibling of the title whose centre lies between the title's top
        // and its bottom plus one more title height; a title spanning 100 to 140 accepts centres
        // from 100 to 180.
        val index = buttons.fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.center.y in row.top..row.bottom + row.height
        }
        // indexOfFirst gives -1 when no button matches, and then this lookup fails.
        buttons[index].performClick()
        compose.onNodeWithText(confirm).performClick()
    }

    private fun download(title: String, iso: String) {
        rowAction(title, "Download")
        // Waits for state 1, which this helper treats as downloaded.
        waitFor("$iso downloaded") { downloaded(iso)?.state == 1 }
    }

    @Test
    fun listsTheServersCountryFiles() {
        // A country the app has no name for sorts in with the others.
        File(data, "files/GB.csv.gz").copyTo(File(data, "files/XK.csv.gz"))
        openScreen()

        assertEquals(true, shown("4 numbers", substring = true))
        assertEquals(true, shown("2 numbers", substring = true))
        assertEquals(true, shown("Available"))
    }

    @Test
    fun aDownloadedCountryIdentifiesACall() {
        openScreen()
        download("United States", "US")

        // The downloaded row moves above the Available header.
        waitFor("the row under Downloaded") { top("United States") < top("Available") }
        assertEquals("Metro Taxi; Airport Line", offlineName("US", "3125550199"))
        val name = runBlocking {
            // After submitReport, waits up to 10 seconds for the first emitted entry that has a
            // name.
            component.phoneNumberUpdater.get().submitReport("US", "2025550100")
            withTimeout(10_000) {
                AppComponent2.phoneNumberGetter(component)
                    .getPhoneNumber("US", "2025550100").first { it?.name != null }!!.name
            }
        }
        assertEquals("Acme Pizza", name)
    }

    @Test
    fun anUpdateChangesAName() {
        openScreen()
        download("United States", "US")
        // Opened anew, the screen asks for updates: the copied US_update.csv.gz is from today.
        openScreen()

        waitFor("the updates card") { shown("Updates of your offline databases are available.") }
        // The first Update is the card's button; onLast then picks the last node with that text to
        // confirm.
        compose.onNodeWithText("Update").performClick()
        compose.onAllNodesWithText("Update").onLast().performClick()

        // After the update, 2025550102 carries the new name, 2025550101 has no entry and
        // 2025550177 has been added.
        waitFor("the new name") { offlineName("US", "2025550102") == "Riverside Medical Center" }
        assertNull(offlineName("US", "2025550101"))
        assertEquals("Fresh Bakery", offlineName("US", "2025550177"))
        waitFor("US downloaded again") { downloaded("US")?.state == 1 }
    }

    @Test
    fun deleteRemovesTheCountry() {
        openScreen()
        download("United States", "US")

        rowAction("United States", "Delete")

        waitFor("US removed") { downloaded("US") == null }
        assertNull(offlineName("US", "2025550100"))
        // The row falls back below the Available header.
        waitFor("the row under Available") { top("United States") > top("Available") }
    }

    @Test
    fun aMissingFileLeavesTheErrorState() {
        openScreen()
        // Deleted after the list has loaded, so GB is still offered but the server no longer has
        // its file.
        File(data, "files/GB.csv.gz").delete()

        rowAction("United Kingdom", "Download")

        // State 5 is what this test calls the error state; nothing is stored for GB, and its row
        // stays listed.
        waitFor("the error state") { downloaded("GB")?.state == 5 }
        assertNull(offlineName("GB", "02079460001"))
        assertEquals(true, shown("United Kingdom"))
    }
}
