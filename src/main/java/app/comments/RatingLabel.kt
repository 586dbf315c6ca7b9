/*
 * Shows a faded text line under the rating stars with either the rating count or a not-yet-rated
 * message.
 */
package app.comments

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors
import app.theme.labelStyle
import com.midavan.R

@Composable
fun RatingLabel(phoneNumber: PhoneNumber?) {
    val colors = LocalMidaVanColors.current
    // && binds tighter than ||, so the not-yet-rated text appears for a null number, or for a
    // count of zero or less when the status is not 3, 4 or 6. A count of 0 with status 3 therefore
    // shows the ratings string with 0.
    Text(
        text = if (phoneNumber == null || phoneNumber.ratingCount <= 0 && !(phoneNumber.disabledNumber == 3 || phoneNumber.disabledNumber == 4 || phoneNumber.disabledNumber == 6)) {
            stringResource(id = R.string.not_yet_rated)
        } else {
            stringResource(id = R.string.ratings, phoneNumber.ratingCount)
        },
        color = colors.onSurface,
        modifier = Modifier
            .padding(start = 4.dp)
            .alpha(0.64F),
        style = MaterialTheme.typography.labelStyle
    )
}
