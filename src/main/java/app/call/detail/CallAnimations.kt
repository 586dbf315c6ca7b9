/*
 * Holds a reusable composable lambda that draws a thin, slightly transparent circular progress
 * spinner. Its AnimatedVisibilityScope receiver lets it be passed directly as AnimatedVisibility
 * content.
 */
package app.call.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors

/**
 * The lambda never uses its scope receiver. It reads the indicator color from the theme's
 * composition local each time it composes, so it follows whichever theme wraps the call site.
 */
object CallAnimations {
    /**
     * Progress indicator shown as the content of an AnimatedVisibility block
     */
    val bannerVisibilityAnim: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.85f),
            color = LocalMidaVanColors.current.indicator,
            strokeWidth = 2.dp
        )
    }
}
