package ui

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.model.CommentRank
import app.model.PhoneNumber
import com.midavan.R
import kotlin.math.roundToInt

/** The end-call screen's number name. */
val Typography.callTitle: TextStyle get() = h5.copy(fontWeight = FontWeight.Bold)

/** Its smaller texts: number, rating count, note. */
val Typography.callBody: TextStyle get() = body2

/** The app badge beside a named number. */
val Typography.callLabel: TextStyle get() = overline.copy(fontWeight = FontWeight.Bold)

/** The initials in the number's logo circle. */
val Typography.callLogo: TextStyle get() = h3.copy(fontWeight = FontWeight.Bold)

/** The colour of a rank, from red (very negative) to blue-green (very positive). */
private fun rankColor(rank: CommentRank): Color = when (rank) {
    CommentRank.NONE, CommentRank.VERY_NEGATIVE -> app.theme.red
    CommentRank.NEGATIVE -> app.theme.orange
    CommentRank.NEUTRAL -> app.theme.yellow
    CommentRank.POSITIVE -> app.theme.green
    CommentRank.VERY_POSITIVE -> app.theme.blueGreen
}

/** How many whole stars the number's average rank fills. */
private fun fullStars(phoneNumber: PhoneNumber): Int {
    if (phoneNumber.ratingCount <= 0) return 0
    val average = phoneNumber.averageRank.replace(',', '.').toFloatOrNull() ?: return 0
    return (average * 2).roundToInt() / 2
}

/** The star drawn at index: half at the number's half-star position, else whole. */
fun starIcon(phoneNumber: PhoneNumber, index: Int): Int =
    if (phoneNumber.halfStarRatingPosition == index) R.drawable.ic_star_half_24 else R.drawable.ic_star_24

/**
 * The tint of the star at index: the rank colour for a filled star, [empty] for the others, and
 * null for the half star, which keeps its own two colours.
 */
fun starColor(phoneNumber: PhoneNumber, index: Int, empty: Color): Color? = when {
    phoneNumber.halfStarRatingPosition == index -> null
    index < fullStars(phoneNumber) -> rankColor(phoneNumber.rating)
    else -> empty
}

/** The logo circle's colour: the rank colour of a rated number, else [default]. */
fun logoBackgroundColor(phoneNumber: PhoneNumber, default: Color): Color? =
    if (phoneNumber.ratingCount > 0) rankColor(phoneNumber.rating) else default
