package com.midavan.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/**
 * Drawn (native graphics), the bounds of the first node that shows [text] in [view] hold both the
 * text's colour and a clearly different one behind it, and its layout shows all of it: the text
 * can be read, whole.
 */
fun assertReadable(view: View, text: String) {
    val node = allRoots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }
    val layout = mutableListOf<TextLayoutResult>()
    node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layout)
    assertFalse("$text: cut off", layout.single().didOverflowHeight)
    val bounds = node.boundsInWindow
    val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(screen))
    val light = (bounds.left.toInt() until bounds.right.toInt()).flatMap { x ->
        (bounds.top.toInt() until bounds.bottom.toInt()).map { y ->
            screen.getPixel(x, y).let { 0.299 * Color.red(it) + 0.587 * Color.green(it) + 0.114 * Color.blue(it) }
        }
    }
    assertTrue("$text: ${light.min()}..${light.max()}", light.max() - light.min() > 100)
}

fun allRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { allRoots(view.getChildAt(it)) }
    else -> emptyList()
}
