/*
 * Lays out the incoming call controls: an answer button and a reject button, plus a plain centre
 * button whose clicks go straight to a CallStyle listener. Each call button reports its root
 * position and width when laid out, and reports drag start, pointer position and end to that
 * listener. The container reports its own width, and when the caller passes drag coordinates and
 * progress, a canvas draws circles underneath the buttons. Both buttons get the same control id
 * and the same drag-end callback, so the listener tells answer from reject only by which draw,
 * start and drag methods are called.
 */
package app.call.controls

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.midavan.R
import ui.style.CallStyle

/**
 * The third value given to onDrawDrag is the outer circle's width in pixels, even though callers
 * name it radius.
 */
@Composable
fun IncomingCallButton(
    callControlId: String,
    iconRes: Int,
    iconTint: Color,
    onDrawDrag: (Float, Float, Float) -> Unit,
    onDrag: (Float, Float, String) -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(LocalAppColors.current.controlBackground)
            .wrapContentSize(Alignment.Center)
            .onGloballyPositioned { coordinates ->
                onDrawDrag(
                    coordinates.positionInRoot().x,
                    coordinates.positionInRoot().y,
                    coordinates.size.width.toFloat()
                )
            }
    ) {
        // Only this 64dp surface takes drag gestures, because pointerInput comes after the 6dp
        // padding, so the padding ring of the outer circle never starts a drag.
        Box(
            modifier = Modifier
                .padding(6.dp)
                .size(64.dp)
                .background(LocalAppColors.current.controlSurface, CircleShape)
                .wrapContentSize(Alignment.Center)
                .pointerInput(Unit) {
                    // Cancelling a drag is reported like the end of a drag
                    detectDragGestures(
                        onDragStart = DragStartHandler(onDragStart),
                        onDragEnd = onDragEnd,
                        onDragCancel = onDragEnd,
                        onDrag = DragChangeHandler(onDrag, callControlId)
                    )
                }
        ) {
            // A 32dp icon centred in the 64dp surface leaves a 16dp margin on every side.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = stringResource(R.string.icon),
                modifier = Modifier.size(32.dp),
                tint = iconTint
            )
        }
    }
}

// Draws the outer drag circle and, when an inner radius is given, a second circle on the same center
@Composable
fun DragIndicator(
    x: Float,
    y: Float,
    innerRadius: Float?,
    outerRadius: Float,
    modifier: Modifier
) {
    // Colors are read here because the Canvas draw lambda is not a composable scope, so it cannot
    // read LocalAppColors.
    val outerColor = LocalAppColors.current.controlBackground
    val innerColor = LocalAppColors.current.dragIndicator
    Canvas(modifier = modifier) {
        drawCircle(color = outerColor, radius = outerRadius, center = Offset(x, y))
        // Drawn second, so where the circles overlap it paints over the outer circle.
        if (innerRadius != null) {
            drawCircle(color = innerColor, radius = innerRadius, center = Offset(x, y))
        }
    }
}

/**
 * The indicator appears only when dragX, dragY and dragProgress are all non-null. dragProgress is
 * used directly as the outer radius in pixels, so progress 120f with x 200f and y 500f draws a
 * 120px circle centred at (200, 500). A null dragRadius leaves only that circle.
 */
@Composable
fun IncomingCallControls(
    callControlId: String,
    isOnSpeaker: Boolean,
    dragX: Float?,
    dragY: Float?,
    dragRadius: Float?,
    dragProgress: Float?,
    listener: CallStyle
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                listener.onDrawSize(coordinates.size.width.toFloat())
            }
    ) {
        // Composed before the buttons, so the circles draw beneath them.
        if (dragX != null && dragY != null && dragProgress != null) {
            DragIndicator(
                x = dragX,
                y = dragY,
                innerRadius = dragRadius,
                outerRadius = dragProgress,
                modifier = Modifier.fillMaxSize()
            )
        }
        // The answer icon follows speaker state: the speaker drawable when isOnSpeaker is true,
        // otherwise the plain phone.
        val speakerIcon = if (isOnSpeaker) {
            R.drawable.ic_phone_bluetooth_speaker_24
        } else {
            R.drawable.ic_phone_24
        }
        // The answer control sits at the bottom start, 44dp in and 72dp up. Its callbacks go to
        // the listener's answer methods, except drag end, which both buttons share.
        IncomingCallButton(
            callControlId = callControlId,
            iconRes = speakerIcon,
            iconTint = LocalAppColors.current.answerTint,
            onDrawDrag = { x, y, radius -> listener.onAnswerDraw(x, y, radius) },
            onDrag = { x, y, controlId -> listener.onAnswerDrag(x, y, controlId) },
            onDragStart = { listener.onAnswerDragStart() },
            onDragEnd = { listener.onDragEnd() },
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 44.dp, bottom = 72.dp),
        )
        // The reject control mirrors the answer control at the bottom end and always shows the
        // call-end icon.
        IncomingCallButton(
            callControlId = callControlId,
            iconRes = R.drawable.ic_call_end_24,
            iconTint = LocalAppColors.current.rejectTint,
            onDrawDrag = { x, y, radius -> listener.onRejectDraw(x, y, radius) },
            onDrag = { x, y, controlId -> listener.onRejectDrag(x, y, controlId) },
            onDragStart = { listener.onRejectDragStart() },
            onDragEnd = { listener.onDragEnd() },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 44.dp, bottom = 72.dp),
        )
        // This button's content slot is empty, so it shows only the button's own background around
        // the 4dp content padding.
        Button(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            contentPadding = PaddingValues(4.dp),
            onClick = listener::onClick
        ) {

        }
    }
}
