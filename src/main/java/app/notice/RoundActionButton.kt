/*
 * Draws a circular button: the caller's modifier is clipped to a circle, filled with the colour,
 * made clickable with the button role, and the content is centred inside.
 */
package app.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

/**
 * A round button filled with [color] around its icon, as the end-call screen's actions use.
 */
@Composable
fun ActionButton(color: Color, onClick: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    // Clip comes before background and clickable, so both the fill and the press ripple stay
    // inside the circle.
    Box(
        modifier = modifier.clip(CircleShape).background(color).clickable(role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
