/*
 * Draws a timed crossfade between two Compose painters: the target fades in over durationMillis
 * and, when reverse is set, the source fades out at the same rate. Timing starts at the first
 * draw, and once progress reaches 1 only the target is drawn and the source reference is dropped.
 * Each layer is scaled by contentScale, centered, and drawn with the alpha and color filter that
 * Compose hands in.
 */
package app.crossfade

import android.os.SystemClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.times
import kotlin.math.max

class CrossfadePainter(
    private var from: Painter?,
    private val to: Painter?,
    private val contentScale: ContentScale,
    private val durationMillis: Int,
    private val reverse: Boolean,
    private val fallbackWhenEmpty: Boolean,
) : Painter() {

    private var alpha by mutableStateOf(1f)

    private var colorFilter: ColorFilter? by mutableStateOf(null)

    private var frameCount by mutableStateOf(0)

    /**
     * The value -1 marks that no frame has been drawn yet; onDraw replaces it with the first
     * frame's uptime.
     */
    private var startTimeMillis = -1L

    private var finished = false

    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override val intrinsicSize: Size
        get() {
            val fromIntrinsicSize = from?.intrinsicSize ?: Size.Zero
            val toIntrinsicSize = to?.intrinsicSize ?: Size.Zero

            // If either size is unspecified, no combined size can be measured. With
            // fallbackWhenEmpty the specified one is used instead, so a 100x50 source with an
            // unspecified target gives 100x50.
            if (fromIntrinsicSize.isUnspecified || toIntrinsicSize.isUnspecified) {
                if (fallbackWhenEmpty) {
                    if (!fromIntrinsicSize.isUnspecified) return fromIntrinsicSize
                    if (!toIntrinsicSize.isUnspecified) return toIntrinsicSize
                }
                return Size.Unspecified
            }

            // When both sizes are specified, the larger width and the larger height are taken, so
            // 100x50 and 80x120 give 100x120.
            return Size(
                width = max(fromIntrinsicSize.width, toIntrinsicSize.width),
                height = max(fromIntrinsicSize.height, toIntrinsicSize.height),
            )
        }

    override fun DrawScope.onDraw() {
        if (finished) {
            drawPainter(to, alpha = getCurrentAlpha())
            return
        }

        val now = SystemClock.uptimeMillis()
        if (startTimeMillis == -1L) {
            startTimeMillis = now
        }

        // Example: with durationMillis 300 and 150 ms after the first frame, progress is 0.5. With
        // alpha 1 the target draws at 0.5; the source draws at 0.5 if reverse is set and stays at
        // 1 otherwise.
        val progress = ((now - startTimeMillis).toFloat() / durationMillis).coerceIn(0f, 1f)
        val toAlpha = getCurrentAlpha() * progress
        val fromAlpha = if (reverse) getCurrentAlpha() - toAlpha else getCurrentAlpha()
        finished = progress >= 1f

        drawPainter(from, fromAlpha)
        drawPainter(to, toAlpha)
        // Clearing the source ends this painter's hold on it, and later draws take the early
        // branch at the top.
        if (finished) {
            from = null
        } else {
            frameCount++
        }
    }

    private fun getCurrentAlpha() = alpha

    private fun DrawScope.drawPainter(painter: Painter?, alpha: Float) {
        if (painter == null || alpha <= 0f) return
        var drawSize = size
        val painterIntrinsicSize = painter.intrinsicSize

        if (!painterIntrinsicSize.isUnspecified && !painterIntrinsicSize.isEmpty() &&
            !size.isUnspecified && !size.isEmpty()
        ) {
            // Scales the painter's intrinsic size by the content scale factor for the available
            // area, so 200x100 with Fit into 100x100 gives 100x50.
            drawSize = painterIntrinsicSize * contentScale.computeScaleFactor(painterIntrinsicSize, size)
        }

        if (!size.isUnspecified && !size.isEmpty()) {
            // Center the scaled painter inside the available area.
            val translationX = (size.width - drawSize.width) / 2
            val translationY = (size.height - drawSize.height) / 2

            with(painter) {
                // Insetting by half the leftover space on each side centers the drawing, and the
                // matching negative inset afterwards restores the transform for the next layer.
                drawContext.transform.inset(translationX, translationY, translationX, translationY)
                draw(drawSize, alpha, colorFilter)
                drawContext.transform.inset(-translationX, -translationY, -translationX, -translationY)
            }
        } else {
            with(painter) { draw(drawSize, alpha, colorFilter) }
        }
    }
}
