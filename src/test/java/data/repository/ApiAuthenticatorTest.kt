package data.repository

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.result.Outcome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * No api key stored: the first request is refused with 401, and ApiAuthenticator gets one
 * (nonce, Play Integrity token, api key), stores it and retries.
 */
@RunWith(AndroidJUnit4::class)
class ApiAuthenticatorTest {

    @get:Rule
    val stand = StandInServerRule(apiKey = null)

    @Test
    fun aRequestWithoutKeyGetsOneThroughThe401Flow() = runBlocking {
        val component = stand.component

        val result = component.phoneNumberUpdater.get().submitReport("US", "2025550123")

        assertTrue(result is Outcome.Success)
        // Paths are logged before the auth check, so the refused call is listed too.
        assertEquals(
            listOf(
                "api/android/numberAndComments", "api/android/getNonce", "api/android/getApiKey",
                "api/android/numberAndComments"
            ),
            stand.server.requests
        )
        assertTrue(component.storage.get().name!!.isNotEmpty())
    }

    @Test
    fun theRetriedRequestKeepsItsBody() = runBlocking {
        val posted = stand.component.settingsDao.get().createComment("US", "2025550123", 1, "Robot voice, asked for card details")

        assertTrue(posted is Outcome.Success)
        // Had the resent create lost its body, the server would see no text and rating 0 and
        // answer 400.
        assertEquals(4, stand.server.requests.size)
        val stored = stand.component.contactDao.get().findByCountryAndNumber("US", "2025550123")!!
        assertEquals("Robot voice, asked for card details", stored.firstComment)
    }
}
