package app.auth

import android.content.Context
import app.data.CallHistorySource
import app.data.ContactLookupSource
import app.comment.validation.ValidationResult
import app.datastore.DatastoreWrapper
import app.model.ApiKeyResponse
import app.model.Nonce
import app.result.ApiResult
import hh.Authenticator
import hh.Request
import hh.Response
import hh.Route
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking

/**
 * On a challenge, fetches a nonce, turns it into a token, exchanges that for an API key and
 * rebuilds the request with it, returning null on any failure.
 */
class ApiAuthenticator(
    private val context: Context,
    private val preferences: DatastoreWrapper,
    private val getNonce: CallHistorySource,
    private val fetchApiKey: ContactLookupSource,
) : Authenticator {

    /**
     * runBlocking blocks the calling thread until the whole exchange finishes.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {
        return@runBlocking try {
            val nonceResponse = getNonce.loadHistory()
            when (nonceResponse) {
                is ApiResult.Failure -> {
                    ai.a_2.a.b((nonceResponse.value as ValidationResult).toString())
                    null
                }

                is ApiResult.Success -> {
                    val nonce = (nonceResponse.value as Nonce)
                    // The shared instance is created once, guarded by the class lock
                    val classBruh =
                        gb.g_2::class.java
                    val integrityManager = synchronized(classBruh) {
                        if (gb.g_2.a == null) {
                            val o = s0.o_2(2)
                            val applicationContextLocal = context.applicationContext
                            // applicationContext may be null, in which case the given context is
                            // used.
                            val applicationContext = applicationContextLocal ?: context
                            o.y = applicationContext
                            gb.g_2.a = gb.f_2(applicationContext)
                        }
                        val integrityManagerLocal = gb.g_2.a
                        integrityManagerLocal
                    }
                    val manager = (integrityManager!!.e as lb.b_2).b() as gb.a_2
                    // A null nonce throws NullPointerException, which is not caught here.
                    Objects.requireNonNull(nonce.nonce, "Null nonce")
                    val integrity =
                        manager.a(gb.d_2(nonce.nonce, null))
                    val token = ga.j_2.a(integrity).a()
                    val contactResponse = fetchApiKey.lookupContact(token)
                    when (contactResponse) {
                        is ApiResult.Failure -> {
                            ai.a_2.a.b((contactResponse.value as ValidationResult).toString())
                            null
                        }

                        is ApiResult.Success -> {
                            val creds = contactResponse.value as ApiKeyResponse
                            // The key is stored before the new request is built.
                            preferences.setName(creds.apiKey)
                            val request = response.request
                            val url = request.url
                            val method = request.method
                            val body = request.body
                            val tags = request.tags
                            // Tags are copied into a new map, and an empty set becomes emptyMap().
                            val map: MutableMap<Class<*>, Any> =
                                if (tags.isEmpty()) LinkedHashMap() else tags.toMutableMap()
                            val immutableMap =
                                if (map.isEmpty()) emptyMap() else Collections.unmodifiableMap(
                                    LinkedHashMap(map)
                                )
                            val builder = request.headers.newBuilder()
                            // removeAll ensures the request carries exactly one api-key header,
                            // replacing any earlier value.
                            builder.removeAll("api-key")
                            builder.add("api-key", creds.apiKey)
                            val headers = builder.build()
                            // Same url, method, body and tags as the failed request, so only the
                            // headers differ.
                            Request(
                                url = url,
                                method = method,
                                headers = headers,
                                body = body,
                                tags = immutableMap
                            )
                        }
                    }
                }
            }
        } catch (exception: ExecutionException) {
            // Both exception kinds are logged and end in null.
            ai.a_2.a.c(exception)
            null
        } catch (exception: InterruptedException) {
            ai.a_2.a.c(exception)
            null
        }
    }
}
