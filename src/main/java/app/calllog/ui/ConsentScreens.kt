/*
 * Compose screens that ask the user for access: a consent card with a grant button, and a
 * permission list that shows a contacts card and a call-log card only while the matching flag is
 * false. Clicks go out through callbacks. PermissionsScreen wraps the shared
 * PermissionRequestHandler in ReadContactsClickAction and CallLogClickAction, so each card's
 * button calls its own handler method. Nothing here changes the flags: the caller must pass the
 * new values back in, and only then do the cards animate out.
 */
package app.calllog.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.bodyStyle
import app.theme.titleStyle
import app.theme.LocalAppColors
import com.midavan.R

/**
 * Consent card with a top image, a title, body text and a small button. The button hands clicks
 * straight to onGrantClick, and the card keeps no state of its own.
 */
@Composable
fun ApiConsentScreen(
    onGrantClick: () -> Unit
) {
    Surface(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column {
            Image(
                painter = painterResource(id = R.drawable.bg_api_consent),
                contentDescription = stringResource(id = R.string.background)
            )
            Text(
                text = stringResource(id = R.string.api_consent_title),
                modifier = Modifier.padding(
                    start = 16.dp, end = 16.dp, top = 20.dp, bottom = 12.dp
                ),
                style = MaterialTheme.typography.titleStyle()
            )
            Text(
                text = stringResource(id = R.string.api_consent_info),
                modifier = Modifier.padding(
                    start = 16.dp, end = 8.dp, bottom = 8.dp
                ),
                style = MaterialTheme.typography.bodyStyle()
            )
            // With only start and bottom padding, the button sits at the left edge under the body
            // text.
            Button(
                onClick = onGrantClick,
                modifier = Modifier.padding(
                    start = 8.dp,
                    bottom = 8.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.grant_access),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Stacks the permission cards in a scrolling column. When both flags are true, the column holds
 * only the two spacers.
 */
@Composable
fun PermissionsScreen(
    contactsGranted: Boolean,
    callLogGranted: Boolean,
    listener: PermissionRequestHandler
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        // visible is the negation of the flag, so the card shows while contacts access is missing.
        // When the caller sets contactsGranted to true, the card fades and shrinks toward its
        // centre instead of vanishing at once.
        AnimatedVisibility(
            visible = !contactsGranted,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
        ) {
            // The action object forwards the click to
            // listener.onRequestReadContactsPermissionClick, so the card never sees the handler
            // itself.
            ReadContactsScreen(
                onRequestPermissionClick = ReadContactsClickAction(listener)
            )
        }

        // Follows the same rule as the contacts card, but driven by callLogGranted, so the two
        // cards appear and leave independently.
        AnimatedVisibility(
            visible = !callLogGranted,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
            exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
        ) {
            CallLogScreen(
                onRequestPermissionClick = CallLogClickAction(listener)
            )
        }

        // Adds extra empty space after the last card, at the end of the scrollable content.
        Spacer(modifier = Modifier.height(80.dp))
    }
}


/**
 * Card for contacts access: a title with a highlighted part, body text beside an icon, and a grant
 * button wired to onRequestPermissionClick.
 */
@Composable
fun ReadContactsScreen(onRequestPermissionClick: () -> Unit) {
    Surface(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column {
            Text(
                // The title is split around the highlighted insert
                text = buildAnnotatedString {
                    val splitter = stringResource(id = R.string.splitter)
                    // The title resource must contain the splitter at least once, because with
                    // none, split returns one part and titleParts[1] throws. Any text after a
                    // second splitter is dropped. Example: the title "Let X help" split on "X"
                    // gives ["Let ", " help"], which renders as "Let " + highlighted insert + "
                    // help".
                    val titleParts = stringResource(id = R.string.read_contacts_item_title).split(splitter)
                    append(titleParts[0])
                    // Only the inserted text takes the highlight colour from LocalAppColors. Both
                    // title parts keep titleStyle.
                    withStyle(SpanStyle(color = LocalAppColors.current.highlight)) {
                        append(stringResource(id = R.string.read_contacts_item_title_ins))
                    }
                    append(titleParts[1])
                },
                modifier = Modifier.padding(
                    start = 16.dp, end = 16.dp, top = 20.dp, bottom = 4.dp
                ),
                style = MaterialTheme.typography.titleStyle()
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all the width the icon leaves, so long text wraps
                // instead of pushing the icon off the row.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = stringResource(id = R.string.read_contacts_item_info),
                        modifier = Modifier.padding(
                            start = 16.dp, end = 8.dp
                        ),
                        style = MaterialTheme.typography.bodyStyle()
                    )
                }
                Image(
                    painter = painterResource(id = R.drawable.ic_read_contacts_variant),
                    contentDescription = stringResource(id = R.string.read_contacts_item_title_icon),
                    modifier = Modifier.padding(end = 16.dp)
                )
            }

            Button(
                onClick = onRequestPermissionClick,
                modifier = Modifier.padding(
                    start = 8.dp,
                    bottom = 8.dp
                )
            ) {
                Text(
                    text = stringResource(id = R.string.grant),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The call-log card holds only a full-width button with a white border and slightly rounded
 * corners, with no title or body text.
 */
@Composable
fun CallLogScreen(onRequestPermissionClick: () -> Unit) {
    Surface(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Button(
            border = BorderStroke(1.dp, Color.White),
            shape = RoundedCornerShape(3.dp),
            onClick = onRequestPermissionClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(id = R.string.grant),
                fontSize = 12.sp
            )
        }
    }
}
