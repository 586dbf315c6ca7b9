/*
 * Draws an information banner: a flat surfaceContainer panel inset 16dp by 8dp, holding a row with
 * an information icon and the given text, 16dp apart and padded 16dp inside. The icon tint and the
 * text both use the theme's onSurfaceVariant color, so they match.
 */
package app.ui.rating

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.midavan.R
import app.theme.ColorLocals

object InfoTextComposables {
    @JvmStatic
    @Composable
    fun renderInfoText(text: String) {
        val colors = ColorLocals.LocalAppColors.current
        val backgroundColor = colors.surfaceContainer
        // Unlike the backdrop, this panel has no fillMaxWidth, so it wraps the width of its row.
        Surface(
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            RectangleShape,
            backgroundColor,
            contentColorFor(backgroundColor),
            null,
            0.dp,
        ) {
            val verticalAlignment = Alignment.CenterVertically
            val modifier = Modifier
            // One 16 value sets both the inner padding and the gap between icon and text.
            val padding = 16f
            val rowModifier = modifier.padding(padding.dp)
            // Row node: information icon, spacer and text
            Row(rowModifier, verticalAlignment = verticalAlignment) {
                val painter = painterResource(R.drawable.ic_information_variant_24)
                val contentDescription = stringResource(R.string.information)
                // The composition local is held once in localColors and read for both the icon and
                // the text, so both get the same current colors.
                val localColors = ColorLocals.LocalAppColors
                val iconColors = localColors.current
                val tint = iconColors.onSurfaceVariant
                // The icon is tinted in SrcIn mode.
                Image(painter, contentDescription, colorFilter = ColorFilter.tint(tint))
                Spacer(modifier.width(padding.dp))
                val textStyle = MaterialTheme.typography.body2
                val fontWeight = FontWeight.SemiBold
                val textColors = localColors.current
                // The fontWeight argument overrides the weight in body2, and the rest of the style
                // stays as it is.
                Text(text, color = textColors.onSurfaceVariant, fontWeight = fontWeight, style = textStyle)
            }
        }
    }
}
