/*
 * Draws a row of five 32dp star images for a phone number's rating. Each position uses the plain
 * star drawable unless it is the number's half-star position. A null number tints every star
 * magenta. Otherwise starColor picks each star's tint, with magenta passed as its fallback, and a
 * null result draws that star untinted.
 */
package app.comments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors
import ui.starColor
import com.midavan.R

@Composable
fun showRatingStars(phoneNumber: PhoneNumber?) {
  Row {
    // Always five stars, positions 0 to 4.
    for (ratingStarPosition in 0 until 5) {
      val ratingStar: Int = R.drawable.ic_star_24
      // Only the star at halfStarRatingPosition gets a half drawable, coloured by rating ordinal;
      // ordinals 0 and 1 share red, and an ordinal above 5 throws.
      val ratingStar1: Int =
        if (phoneNumber != null && phoneNumber.halfStarRatingPosition != null && phoneNumber.halfStarRatingPosition!!.toInt() == ratingStarPosition) {
          // The rating is read only when a half-star position is set. For example, position 2 with
          // ordinal 3 puts a yellow half star at index 2 and plain stars everywhere else.
          when (phoneNumber.rating.ordinal) {
            0, 1 -> R.drawable.ic_star_half_red_call_24
            2 -> R.drawable.ic_star_half_orange_call_24
            3 -> R.drawable.ic_star_half_yellow_call_24
            4 -> R.drawable.ic_star_half_green_call_24
            5 -> R.drawable.ic_star_half_blue_green_call_24
            else -> throw NoWhenBranchMatchedException()
          }
        } else {
          ratingStar
        }
      Image(
        painter = painterResource(id = ratingStar1),
        contentDescription = stringResource(id = R.string.ranking_star),
        modifier = Modifier.size(32.dp),
        colorFilter = if (phoneNumber == null) {
          // A null number also fails the half-star condition above, so all five stars are plain.
          ColorFilter.tint(LocalMidaVanColors.current.magenta)
        } else {
          starColor(phoneNumber, ratingStarPosition, LocalMidaVanColors.current.magenta)
            ?.let { ColorFilter.tint(it) }
        },
      )
    }
  }
}
