/*
 * Defines the material shapes: fully rounded small corners (50 percent), 8 dp medium corners,
 * square large corners.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val shapes = Shapes(
    RoundedCornerShape(50),
    RoundedCornerShape(8.dp),
    RoundedCornerShape(0.dp),
)
