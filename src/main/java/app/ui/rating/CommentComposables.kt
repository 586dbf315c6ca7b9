/*
 * Renders one rating comment as a column: a header row with a round colored badge holding a thumb
 * icon and the commenter's name, then the comment body below it. One check, comment.isPositive(),
 * picks the badge color, the icon and the icon's content description, so all three always agree.
 * Theme colors come from the LocalAppColors composition local.
 */
package app.ui.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.midavan.R
import app.theme.ColorLocals
import app.model.Comment

object CommentComposables {
    @JvmStatic
    @Composable
    fun renderComment(comment: Comment) {
        val modifier = Modifier
        // A single 16 value sets the outer padding, the icon size, the gap after the badge and the
        // gap above the body, so changing it resizes all of these together.
        val padding = 16f
        val columnModifier = modifier.padding(horizontal = padding.dp, vertical = padding.dp)

        // Outer column node
        Column(columnModifier) {
            // Row node: rating badge, spacer and name
            val centerVertically = Alignment.CenterVertically
            Row(verticalAlignment = centerVertically) {
                // Badge box with the rating color as background
                val center = Alignment.Center
                val ratingColor: Color
                if (comment.isPositive()) {
                    ratingColor = ColorLocals.LocalAppColors.current.positiveBackground
                } else {
                    ratingColor = ColorLocals.LocalAppColors.current.negativeBackground
                }
                // Background comes before size, so the circle fills the whole 32dp box.
                val badgeModifier = modifier.background(ratingColor, CircleShape).size(32.dp)
                Box(badgeModifier, contentAlignment = center) {
                    val painter = painterResource(
                        if (comment.isPositive()) R.drawable.ic_thumb_up_24
                        else R.drawable.ic_thumb_down_24,
                    )
                    val contentDescription = stringResource(
                        if (comment.isPositive()) R.string.phone_rating_positive
                        else R.string.phone_rating_negative,
                    )
                    val iconTint = ColorLocals.LocalAppColors.current.onSurface
                    // The icon is sized with padding, 16, as the badge is sized 32.
                    Icon(painter, contentDescription, modifier.size(padding.dp), iconTint)
                }

                Spacer(modifier.width(padding.dp))
                val name = comment.name
                val baseStyle = MaterialTheme.typography.body2
                // Copies body2 and overrides only the weight, so its size and spacing are kept.
                val nameStyle = baseStyle.copy(fontWeight = FontWeight.SemiBold)
                val nameColors = ColorLocals.LocalAppColors.current
                Text(name, color = nameColors.secondaryText, style = nameStyle)
            }

            Spacer(modifier.height(padding.dp))
            // Stored text may contain literal <br /> tags, and each one becomes the platform line
            // separator so Text shows real line breaks; any other markup is left as it is.
            val commentTextDisplay = comment.comment.replace("<br />", System.lineSeparator())
            Text(commentTextDisplay, style = MaterialTheme.typography.body2)
        }
    }
}
