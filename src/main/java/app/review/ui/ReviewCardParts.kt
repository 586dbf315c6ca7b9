package app.review.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.call.detail.showEntityLogo
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors

/** The quoted comment and "not yet rated" on the review card. */
val Typography.reviewBody: TextStyle get() = body1

/** The number's name under the stars. */
val Typography.reviewCaption: TextStyle get() = subtitle1.copy(fontWeight = FontWeight.SemiBold)

fun starIcon(phoneNumber: PhoneNumber, index: Int): Int = ui.starIcon(phoneNumber, index)

fun starTint(phoneNumber: PhoneNumber, index: Int, empty: Color): Color? = ui.starColor(phoneNumber, index, empty)

/** The coloured band behind the card's header. */
@Composable
fun ReviewCardBackdrop(modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .height(88.dp)
            .background(LocalMidaVanColors.current.primary, RoundedCornerShape(16.dp))
    )
}

/** The number's logo circle, overlapping the card's top edge. */
@Composable
fun ReviewCardHeader(phoneNumber: PhoneNumber, modifier: Modifier = Modifier) =
    showEntityLogo(phoneNumber, modifier)
