/*
 * Answers OkHttp authentication challenges by getting a fresh API key and retrying the request
 * with it. authenticate blocks its thread while it does this. It loads a nonce from getNonce,
 * requests a Play Integrity token bound to that nonce, waits for it, and sends the token to
 * fetchApiKey. On success the key is saved through preferences and the failed request is rebuilt
 * with that key in its api-key header. Any Failure outcome or caught wait error returns null,
 * which tells OkHttp to give up and hand back the original response.
 */
package app.auth

import android.content.Context
import app.data.CallHistorySource
import app.data.ContactLookupSource
import app.datastore.DatastoreWrapper
import app.model.ApiKeyResponse
import app.model.Nonce
import app.result.Outcome
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class ApiAuthenticator(
    private val context: Context,
    private val preferences: DatastoreWrapper,
    private val getNonce: CallHistorySource,
    private val fetchApiKey: ContactLookupSource,
) : Authenticator {

    /**
     * runBlocking fits this work into OkHttp's synchronous callback, so the calling network thread
     * waits for the whole chain.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        return@runBlocking try {
            val nonceResponse = getNonce.loadHistory()
            when (nonceResponse) {
                is Outcome.Failure -> {
                    Timber.e(nonceResponse.error.toString())
                    null
                }

                is Outcome.Success -> {
                    val nonce = (nonceResponse.value as Nonce)
                    // The shared instance is created once, guarded by the class lock
                    val integrityManager = synchronized(ApiAuthenticator::class.java) {
                        if (sharedIntegrityManager == null) {
                            val applicationContextLocal = context.applicationContext
                            val applicationContext = applicationContextLocal ?: context
                            sharedIntegrityManager = IntegrityManagerFactory.create(applicationContext)
                        }
                        sharedIntegrityManager
                    }
                    // A null nonce string throws NullPointerException here, before any integrity
                    // request is made.
                    Objects.requireNonNull(nonce.nonce, "Null nonce")
                    val integrity =
                        integrityManager!!.requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce.nonce).build())
                    // Tasks.await blocks until the token task completes and throws
                    // ExecutionException if it failed; it must not be called on the main thread.
                    val token = Tasks.await(integrity).token()
                    val contactResponse = fetchApiKey.lookupContact(token)
                    when (contactResponse) {
                        is Outcome.Failure -> {
                            Timber.e(contactResponse.error.toString())
                            null
                        }

                        is Outcome.Success -> {
                            val creds = contactResponse.value as ApiKeyResponse
                            preferences.setName(creds.apiKey)
                            val request = response.request
                            val url = request.url
                            val method = request.method
                            val body = request.body
                            val builder = request.headers.newBuilder()
                            // Removing first leaves exactly one api-key header, because add alone
                            // would keep the stale key beside the new one.
                            builder.removeAll("api-key")
                            builder.add("api-key", creds.apiKey)
                            val headers = builder.build()
                            // Only the headers change; URL, method and body are carried over, and
                            // OkHttp sends this request as the retry.
                            request.newBuilder()
                                .url(url)
                                .method(method, body)
                                .headers(headers)
                                .build()
                        }
                    }
                }
            }
        } catch (exception: ExecutionException) {
            // The integrity task failed, as reported by Tasks.await.
            Timber.e(exception)
            null
        } catch (exception: InterruptedException) {
            // The thread was interrupted while waiting for the token.
            Timber.e(exception)
            null
        }
    }

    companion object {
        /**
         * Shared by all instances and only read or assigned inside the class-level lock, so it is
         * created at most once.
         */
        private var sharedIntegrityManager: IntegrityManager? = null
    }
}
