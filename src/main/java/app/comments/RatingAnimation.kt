/*
 * Holds a reusable body for AnimatedVisibility: a full-width circular progress indicator at 85%
 * opacity, drawn in the theme's white with a thin 2 dp stroke.
 */
package app.comments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors

/**
 * The AnimatedVisibilityScope receiver lets it be passed directly as AnimatedVisibility content.
 */
val visibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
  CircularProgressIndicator(
    modifier = Modifier.fillMaxWidth().alpha(0.85f),
    color = LocalMidaVanColors.current.white,
    strokeWidth = 2.dp,
  )
}
