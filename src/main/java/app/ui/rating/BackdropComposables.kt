/*
 * Draws an empty, full-width, flat backdrop panel in the theme's surfaceContainer color, inset
 * 16dp horizontally and 8dp vertically, with no border and zero elevation.
 */
package app.ui.rating

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.ColorLocals

object BackdropComposables {
    @JvmStatic
    @Composable
    fun renderBackdrop() {
        val colors = ColorLocals.LocalAppColors.current
        val backgroundColor = colors.surfaceContainer
        // Padding comes before fillMaxWidth, so the panel fills the width left after the 16dp side
        // insets.
        val modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth()
        // Surface with empty content
        Surface(
            modifier,
            RectangleShape,
            backgroundColor,
            contentColorFor(backgroundColor),
            null,
            0.dp,
        ) {}
    }
}
