package com.midavan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: boots App under Robolectric, launches MainActivity (or the activity
 * class and data URI given in -Dapp.args) against the server stand-in, prints the texts on screen and writes a PNG of it.
 * Named so that surefire does not pick it up as a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @Test
    fun run() {
        val args = System.getProperty("app.args").orEmpty().split(" ").filter { it.isNotBlank() }
        val activityClass = Class.forName(args.getOrNull(0) ?: "com.midavan.ui.MainActivity")
            .asSubclass(Activity::class.java)
        // On a device FirebaseInitProvider starts before the app; Robolectric creates providers
        // only on demand.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.midavan.firebaseinitprovider")
        val intent = Intent(ApplicationProvider.getApplicationContext(), activityClass)
        args.getOrNull(1)?.let { intent.data = Uri.parse(it) }
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        repeat(20) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        println("== ${activityClass.name}: texts on screen")
        allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { root ->
            printTexts(root.semanticsOwner.unmergedRootSemanticsNode)
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("app.png", "target/screen.png"))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.absolutePath}")
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) }
        } ?: emptyList())

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { println(it.text) }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { println("[$it]") }
        node.children.forEach { printTexts(it) }
    }
}

fun main() {
    // The stand-in for the app's server (stubs/), on 127.0.0.1; the app's URL settings point at it.
    val server = stubs.server.StubServer(File("stubs/data")).start()
    System.setProperty("api.base.url", server.baseUrl)
    System.setProperty("storage.base.url", "gs://" + server.baseUrl.removePrefix("http://") + "files")
    val result = JUnitCore.runClasses(RunApp::class.java)
    result.failures.forEach { println(it.trace) }
    server.stop()
    kotlin.system.exitProcess(if (result.wasSuccessful()) 0 else 1)
}
