/*
 * Draws a full-width button row: a small white icon centered in a colored circle, followed by a
 * text label. It runs as row-scoped composable content and puts fixed 8dp and 16dp gaps around the
 * icon badge. The icon tint and the text style come from the app theme.
 */
package app.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import app.theme.buttonTextStyle
import com.midavan.R
import kotlin.Function3
import kotlin.Unit

class IconTextButtonContent(
    private val color: Color,
    private val text: String,
    private val flags: Int,
    private val iconId: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // This leading gap keeps the badge away from the row's start edge.
            Spacer(modifier = Modifier.width(8.dp))

            // Icon drawn centered on a round background of the given color
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .background(color, CircleShape)
                    .size(28.dp)
            ) {
                // An 18dp icon inside the 28dp circle leaves a 5dp colored ring on each side. The
                // tint is always white, whatever the circle color is.
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = stringResource(R.string.icon),
                    tint = LocalMidaVanColors.current.white,
                    modifier = Modifier.size(18.dp),
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            // buttonTextStyle adapts the current LocalTextStyle, so the label follows the
            // enclosing text style.
            Text(
                text = text,
                style = buttonTextStyle(LocalTextStyle.current),
            )
        }
    }
}
