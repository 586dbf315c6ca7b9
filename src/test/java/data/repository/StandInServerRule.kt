package data.repository

import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent2
import com.midavan.App
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stubs.server.StubServer

/**
 * Starts the stand-in server on 127.0.0.1, points the API setting at it and hands out the
 * running App's own component, with call identification on (the lookups need it).
 */
class StandInServerRule(
    private val apiKey: String? = "seed-key-1",
    private val data: File = File("stubs/data")
) : ExternalResource() {
    lateinit var server: StubServer
    lateinit var component: AppComponent2

    override fun before() {
        server = StubServer(data).start()
        System.setProperty("api.base.url", server.baseUrl)
        component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent2
        runBlocking {
            component.storage.get().setEnabled(true)
            apiKey?.let { component.storage.get().setName(it) }
        }
    }

    override fun after() {
        server.stop()
        System.clearProperty("api.base.url")
    }
}
