/*
 * Renders a phone number's review summary as a Compose card. ReviewCard layers a backdrop, a
 * raised Surface and a header in one Box. It fills the Surface from the PhoneNumber: rating stars
 * or a not-yet-rated label, the name as a Caption, and the first comment as a QuoteText. The
 * smaller composables read colours from LocalMidaVanColors.current and text styles from
 * MaterialTheme.typography.
 */
package app.review.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors
import com.midavan.R

@Composable
fun ReviewCard(phoneNumber: PhoneNumber, modifier: Modifier = Modifier) {
    // Box paints children in the order they are declared, so the backdrop sits lowest and the
    // header, declared last, is drawn over the card.
    Box(modifier = modifier.padding(horizontal = 16.dp, vertical = 24.dp)) {
        ReviewCardBackdrop(modifier = Modifier.align(Alignment.TopCenter))
        // The card is pushed down so that the header drawn last overlaps its top edge
        Surface(
            modifier = Modifier.padding(top = 44.dp).align(Alignment.BottomCenter),
            shape = RoundedCornerShape(16.dp),
            elevation = 12.dp,
        ) {
            // The 60dp top padding leaves space for the header that overlaps the card's top edge,
            // so the first row starts below it.
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 60.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Stars are shown whenever ratingCount is above zero. With zero ratings, the label
                // appears only when name is null, so an unrated number that has a name shows just
                // its caption.
                when {
                    phoneNumber.ratingCount > 0 -> RatingStars(phoneNumber)
                    phoneNumber.name == null -> NotYetRated()
                }
                phoneNumber.name?.also { name ->
                    Spacer(modifier = Modifier.height(4.dp))
                    Caption(text = name)
                }
                // isNullOrBlank treats null, empty and whitespace-only comments alike. In those
                // cases the 24dp Spacer gives the same bottom gap that QuoteText's text padding
                // would have given.
                if (!phoneNumber.firstComment.isNullOrBlank()) {
                    QuoteText(text = requireNotNull(phoneNumber.firstComment) { "Comment is null" })
                } else {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
        ReviewCardHeader(phoneNumber = phoneNumber, modifier = Modifier.align(Alignment.TopCenter))
    }
}

@Composable
fun QuoteText(text: String, modifier: Modifier = Modifier) {
    val colors = LocalMidaVanColors.current
    Box(modifier = modifier.padding(top = 16.dp)) {
        // The quote mark is declared first and anchored bottom-end, so the centred text is painted
        // over it.
        Image(
            painter = painterResource(R.drawable.ic_quotes),
            contentDescription = stringResource(R.string.background),
            modifier = Modifier.size(99.dp, 78.dp).align(Alignment.BottomEnd),
            colorFilter = ColorFilter.tint(colors.ultraLightGray),
        )
        // Long comments are cut at three lines with an ellipsis. The bottom padding keeps 24dp
        // below the text inside the Box.
        Text(
            text = text,
            modifier = Modifier.padding(bottom = 24.dp).align(Alignment.TopCenter),
            color = colors.white,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.reviewBody,
        )
    }
}

@Composable
fun Caption(text: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text(text = text, style = MaterialTheme.typography.reviewCaption)
    }
}

@Composable
fun NotYetRated(modifier: Modifier = Modifier) {
    val colors = LocalMidaVanColors.current
    Text(
        text = stringResource(R.string.not_yet_rated),
        modifier = modifier,
        color = colors.lightGray,
        style = MaterialTheme.typography.reviewBody.copy(fontSize = 14.sp),
    )
}

@Composable
fun RatingStars(phoneNumber: PhoneNumber, modifier: Modifier = Modifier) {
    val colors = LocalMidaVanColors.current
    Row(modifier = modifier) {
        // Always draws exactly five stars, with the icon and tint of each chosen by its index. A
        // null tint leaves that star's drawable colours unchanged.
        repeat(5) { index ->
            val star = painterResource(starIcon(phoneNumber, index))
            val starDescription = stringResource(R.string.ranking_star)
            Image(
                painter = star,
                contentDescription = starDescription,
                colorFilter = starTint(phoneNumber, index, colors.grayBlue)?.let { ColorFilter.tint(it) },
            )
        }
    }
}
