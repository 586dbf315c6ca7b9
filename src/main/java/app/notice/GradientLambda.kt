/*
 * Builds a composable modifier that stacks a 4 dp shadow, a horizontal gradient from the theme's
 * primary to onPrimary colors, full width, and status-bar top padding from ThemedBorderModifier.
 */
package app.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The padding comes after the background, so the gradient also fills the inset area while the
 * content sits below it.
 */
val GradientLambda: @Composable Modifier.() -> Modifier = {
    shadow(elevation = 4.dp)
        .background(
            Brush.horizontalGradient(
                colors = listOf(
                    AppTheme.colors.primary,
                    AppTheme.colors.onPrimary
                )
            )
        )
        .fillMaxWidth()
        .composed(factory = ThemedBorderModifier)
}
