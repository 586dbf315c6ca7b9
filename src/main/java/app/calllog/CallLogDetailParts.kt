/*
 * Builds the call-log detail screen in Jetpack Compose from a CallLogDetailViewState.
 * CallLogDetailScreen is the entry point: it stacks an animated spacer, an optional country and
 * company row, the tappable number text, the rating toggle, and CallLogDetailContent, which holds
 * the action icons, the comment section and the company profile. State flows down from the view
 * state, and user input flows back up through two listeners: CallLogDetailListener handles copy,
 * rating and edit-name clicks, and CallLogDetailCallbacks is handed to the action objects.
 * CallLogBackground, CallLogActionButton and CallLogCard are not called by the screen in this
 * file.
 */
package app.calllog

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calllog.detail.CallLogDetailViewState
import app.model.CallDetails
import app.model.PhoneNumber
import app.comments.CommentSection
import app.theme.MidaVanTheme
import com.midavan.R
import extension.getCountryNameResId

/**
 * Holds no state of its own and reads only the view state and the context, so it redraws whenever
 * a new viewState arrives and sends each click to a listener.
 */
@Composable
internal fun CallLogDetailScreen(
    viewState: CallLogDetailViewState,
    callLogDetailScreenListener: CallLogDetailCallbacks,
    callLogDetailListener: CallLogDetailListener
) {
    // Needed to turn the number's ISO country into a string resource id before the info row is
    // built.
    val context = LocalContext.current

    // Fills the screen and rounds only the bottom corners, so the top edge stays flush.
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(bottomEnd = 60.dp, bottomStart = 60.dp),
        color = MidaVanTheme.colors.backgroundDivider
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // Adds 8dp of room only while the rating is visible, and animates it in and out. A
            // null phone number counts as not visible.
            AnimatedVisibility(
                visible = viewState.phoneNumber?.isRatingVisible == true
            ) {
                Spacer(Modifier.fillMaxWidth().height(8.dp))
            }
            if (viewState.isCountryVisible) {
                // If phoneNumber is null, the id is null and the info row leaves out the country
                // line.
                val phoneNumberCountryId =
                    viewState.phoneNumber?.let {
                        context.getCountryNameResId(it.isoCountry)
                    }
                CallLogInfoRow(
                    countryRes = phoneNumberCountryId,
                    company = viewState.callDetail?.name,
                    imo = viewState.callDetail?.label
                )
                Spacer(Modifier.height(8.dp))
            }
            // The text shows the number's name, but a tap copies callDetail.number, so a tap does
            // nothing before callDetail loads.
            CallLogPhoneNumber(
                phoneNumber = viewState.phoneNumber,
                onClick = { viewState.callDetail?.let { callLogDetailListener.onCopyToClipboard(it.number) } }
            )
            Spacer(Modifier.height(8.dp))
            // Buttons show only when comments are allowed (status 2). A null phone number falls back to
            // 0, so it hides them too.
            if ((viewState.phoneNumber?.disabledNumber ?: 0) == 2) {
                // isPositive is a nullable Boolean: true highlights the positive button, false
                // highlights the negative one, and null highlights neither.
                CallLogToggleButtons(
                    isPositiveSelected = viewState.callLogDetailRatingViewState.isPositive == true,
                    isNegativeSelected = viewState.callLogDetailRatingViewState.isPositive == false,
                    onPositiveClick = callLogDetailListener::onPositiveRatingClick,
                    onNegativeClick = callLogDetailListener::onNegativeRatingClick
                )
                Spacer(Modifier.height(8.dp))
            }

            // Only the edit-name click goes through CallLogDetailListener here, while the action
            // row reports to callLogDetailScreenListener.
            CallLogDetailContent(
                callDetail = viewState.callDetail,
                phoneNumber = viewState.phoneNumber,
                callLogDetailScreenListener = callLogDetailScreenListener,
                onEditNameClick = callLogDetailListener::onEditNameClick,
            )
        }
    }
}

/**
 * Puts the action icons, comment section and company profile in one card that uses the theme's
 * medium shape with both bottom corners set to a 46dp radius.
 */
@Composable
internal fun CallLogDetailContent(
    callDetail: CallDetails?,
    phoneNumber: PhoneNumber?,
    callLogDetailScreenListener: CallLogDetailCallbacks,
    onEditNameClick: () -> Unit
) {
    Surface(
        shape = MaterialTheme.shapes.medium.copy(
            bottomEnd = CornerSize(46.dp),
            bottomStart = CornerSize(46.dp)
        )
    ) {
        Column {
            // Call, message, save as contact and share; each does nothing until the call is loaded.
            Row {
                // Each action object is created on every recomposition with the current callDetail
                // and listener, and the third one also gets phoneNumber.
                IconButton(onClick = CommentDeleteAction(callDetail, callLogDetailScreenListener), content = CallLogComposables.callActionContent)
                IconButton(onClick = CommentEditAction(callDetail, callLogDetailScreenListener), content = CallLogComposables.messageActionContent)
                IconButton(onClick = CommentReplyAction(callDetail, callLogDetailScreenListener, phoneNumber), content = CallLogComposables.addContactActionContent)
                IconButton(onClick = CommentLikeAction(callDetail, callLogDetailScreenListener), content = CallLogComposables.shareActionContent)
            }
            // The given comment section draws white text and pager dots for a dark card, as on the
            // caller overlay, so it sits on a band of that card's colours.
            MidaVanTheme.callScreenTheme {
                Surface { Column(Modifier.padding(vertical = 12.dp)) { CommentSection(phoneNumber) } }
            }
            // Gets a plain Modifier and the number's name, which is null until the phone number is
            // loaded.
            CompanyProfileContent(Modifier, phoneNumber?.name, onEditNameClick)
        }
    }
}

/**
 * Each of the three lines is drawn only when its value is non-null, so if all three are null the
 * surface is empty.
 */
@Composable
internal fun CallLogInfoRow(
    @StringRes countryRes: Int?,
    company: String?,
    imo: String?
) {
    Surface {
        val context = LocalContext.current
        Column(modifier = Modifier.fillMaxWidth()) {
            // The string lookup is cached for each context and resource id. A null id gives null,
            // which skips the country text.
            val country = remember(context, countryRes) {
                countryRes?.let { context.getString(countryRes) }
            }
            country?.let { Text(text = it) }
            company?.let { Text(text = it) }
            imo?.let { Text(text = it) }
        }
    }
}

/**
 * The Surface paints the theme background, and the spacer only gives it a size so that it fills
 * the space it is given.
 */
@Composable
internal fun CallLogBackground() {
    Surface(color = MidaVanTheme.colors.background) {
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp)
        )
    }
}

/**
 * Shows the number's name as full-width clickable text. A null phoneNumber or a null name becomes
 * an empty string.
 */
@Composable
internal fun CallLogPhoneNumber(
    phoneNumber: PhoneNumber?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Recomputed only when phoneNumber changes, not on every recomposition.
    // It is the name the server or the user gave the number.
    val formattedNumber = remember(phoneNumber) {
        phoneNumber?.name
    }
    Surface {
        Text(
            text = formattedNumber.orEmpty(),
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable(onClick = onClick),
        )
    }
}

/**
 * Outlined button with square corners and a text label. The caller handles the click.
 */
@Composable
internal fun CallLogActionButton(
    text: String,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        shape = RectangleShape
    ) {
        Text(text = text)
    }
}

/**
 * The two buttons form one pill. The positive button keeps its start corners rounded and the
 * negative button keeps its end corners rounded, so their square inner edges meet in the middle.
 * Selection changes only the background colour: primary for positive, secondary for negative, and
 * surface when unselected. Both flags can be false at the same time.
 */
@Composable
internal fun CallLogToggleButtons(
    isPositiveSelected: Boolean,
    isNegativeSelected: Boolean,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
) {
    Surface {
        // A corner radius, not a shape, shared by the outer corners of both buttons.
        val shape = 25.dp
        // Each button sizes itself to its label instead of filling the row.
        val modifierWrapContent = Modifier.wrapContentWidth()
        Row(modifier = Modifier.padding(top = 10.dp)) {

            Button(
                modifier = modifierWrapContent,
                onClick = onPositiveClick,
                shape = RoundedCornerShape(
                    topStart = shape,
                    topEnd = 0.dp,
                    bottomStart = shape,
                    bottomEnd = 0.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isPositiveSelected) {
                        MaterialTheme.colors.primary
                    } else {
                        MaterialTheme.colors.surface
                    },
                    contentColor = MidaVanTheme.colors.textPrimaryHighEmphasis
                ),
            ) {
                Text(text = stringResource(R.string.phone_rating_positive))
            }
            Button(
                modifier = modifierWrapContent,
                onClick = onNegativeClick,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = shape,
                    bottomStart = 0.dp,
                    bottomEnd = shape
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isNegativeSelected) {
                        MaterialTheme.colors.secondary
                    } else {
                        MaterialTheme.colors.surface
                    },
                    contentColor = MidaVanTheme.colors.textPrimaryHighEmphasis
                ),
            ) {
                Text(text = stringResource(R.string.phone_rating_negative))
            }
        }
    }
}

/**
 * Button with an icon and a label and no elevation in any state, so it lies flat on its
 * background.
 */
@Composable
internal fun CallLogCard(
    onClick: () -> Unit,
    icon: Painter,
    text: String,
    color: Color,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // Falls back to the theme colour unless the item is highlighted
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = if (isSelected) color else MidaVanTheme.colors.backgroundDivider
    )
    val shape = MaterialTheme.shapes.medium
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = shape,
        colors = colors,
    ) {
        // The icon has no content description, so accessibility services read only the text.
        Icon(painter = icon, contentDescription = null)
        Text(text = text)
    }
}
