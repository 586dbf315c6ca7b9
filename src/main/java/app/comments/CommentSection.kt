/*
 * Renders the comment area for a phone number in one of three forms: a rating header, a notice box
 * with an icon, or a two-page swipeable pager. CommentSection chooses the form from the number's
 * disabledNumber status and firstComment. CommentPager uses CommentHeader as its first page and
 * BellMessage as its second. InfoMessage and BellMessage differ only in the icon they pass to
 * IconMessage, which shares the header's 24dp side inset, height dimension, background and corner
 * radius, so both pager pages take the same space.
 */
package app.comments

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.PhoneNumber
import app.theme.LocalMidaVanColors
import app.theme.labelStyle
import app.theme.ratingStyle
import app.theme.textSizeResource
import com.midavan.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlin.text.isNullOrBlank

@Composable
fun CommentSection(phoneNumber: PhoneNumber?) {
    // The branches are checked in order, so a disabled status of 3, 4 or 6 shows its notice even
    // when the number has a first comment.
    when {
        phoneNumber == null -> CommentHeader(phoneNumber = phoneNumber)
        // Status codes 4 and 6: comments turned off by the owner
        phoneNumber.disabledNumber == 4 ||
                phoneNumber.disabledNumber == 6 -> {
            InfoMessage(stringResource(R.string.comments_disabled_by_owner))
        }

        // Status code 3: comments turned off
        phoneNumber.disabledNumber == 3 -> {
            InfoMessage(stringResource(R.string.comments_disabled))
        }

        // The pager branch is reached only after this check has rejected a null or blank
        // firstComment, which is what the non-null assertion below relies on.
        phoneNumber.firstComment.isNullOrBlank() -> CommentHeader(phoneNumber = phoneNumber)

        else -> CommentPager(phoneNumber = phoneNumber, comment = phoneNumber.firstComment!!)
    }
}

@Composable
fun InfoMessage(message: String) = IconMessage(message, R.drawable.ic_information_variant_24)

@Composable
fun BellMessage(message: String) = IconMessage(message, R.drawable.ic_bell_badge_24)

@OptIn(ExperimentalPagerApi::class)
@Composable
fun CommentPager(phoneNumber: PhoneNumber, comment: String) {
    // One remembered state is shared by the pager and the indicator, so the dots follow the page
    // the user swipes to.
    val pagerState =
        rememberPagerState()
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Page 0 shows the rating header and page 1 shows the comment text.
        HorizontalPager(
            count = 2,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
        ) { page ->
            when (page) {
                0 -> CommentHeader(phoneNumber)

                1 -> BellMessage(comment)
                else -> {}
            }
        }
        Spacer(Modifier.height(8.dp))
        HorizontalPagerIndicator(
            pagerState = pagerState,
            activeColor = Color.White,
            indicatorWidth = 6.dp
        )
    }
}

/**
 * Draws the message centered in a rounded, tinted box with the icon centered on the same spot.
 */
@Composable
fun IconMessage(message: String, @DrawableRes iconId: Int) {
    val colors = LocalMidaVanColors.current
    Box(modifier = Modifier.padding(horizontal = 24.dp)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.comment_header_height))
                .background(colors.highlight.copy(alpha = 0.16F), RoundedCornerShape(24.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Each "<br />" tag becomes a space so markup line breaks do not appear as text, and
            // long messages are cut to three lines with an ellipsis.
            Text(
                text = message.replace("<br />", " "),
                color = colors.white,
                modifier = Modifier
                    .alpha(0.8F)
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.labelStyle
            )
            // As the later child of the Box, the icon is drawn over the text and is tinted faintly
            // so the text stays readable.
            Image(
                painter = painterResource(id = iconId),
                contentDescription = stringResource(id = R.string.background),
                modifier = Modifier.size(dimensionResource(R.dimen.comment_header_height)),
                colorFilter = ColorFilter.tint(colors.whiteTransparent08)
            )
        }
    }
}

@Composable
fun CommentHeader(phoneNumber: PhoneNumber?) {
    val colors = LocalMidaVanColors.current
    // Padding applied before background insets the tinted box by 24dp per side, and the padding
    // after it keeps the content 16dp inside the box.
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.comment_header_height))
            .background(colors.highlight.copy(alpha = 0.16F), RoundedCornerShape(24.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null phoneNumber is passed through unchanged to the badge, the stars and the label.
        RatingBadge(
            phoneNumber,
            Modifier.size(dimensionResource(R.dimen.comment_badge_size)),
            MaterialTheme.typography.ratingStyle.copy(fontSize = textSizeResource(R.dimen.comment_badge_text_size))
        )
        Spacer(Modifier.width(12.dp))
        Column {
            showRatingStars(phoneNumber = phoneNumber)
            RatingLabel(phoneNumber = phoneNumber)
        }
    }
}
