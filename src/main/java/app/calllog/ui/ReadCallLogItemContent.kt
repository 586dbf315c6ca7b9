/*
 * Builds a card about reading the call log. It holds a background image, a title with one
 * highlighted phrase, an info paragraph and a close button that calls onDismiss. The title
 * resource contains a splitter token, and the text on each side of it is rejoined around a
 * separately stored insert. That insert is drawn in the primary colour.
 */
package app.calllog.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.MidaVanColors
import app.theme.bodyTextStyle
import app.theme.titleTextStyle
import com.midavan.R

@Composable
fun ReadCallLogItemContent(onDismiss: () -> Unit) {
    // Padding on the Card is applied outside its background, so it acts as a margin around the
    // card.
    Card(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column {
            Image(
                painter = painterResource(id = R.drawable.bg_smart_call_log_unchecked),
                contentDescription = stringResource(id = R.string.background)
            )

            // The title is split around the highlighted insert
            val (partOne, partTwo) = stringResource(id = R.string.read_call_log_item_title).split(stringResource(id = R.string.splitter))

            // The destructuring needs at least two parts, so the title must contain the splitter,
            // and any text after a second splitter is dropped. For example, a title "A|B" with
            // splitter "|" gives partOne "A" and partTwo "B", and the title is drawn as A, insert,
            // B.
            Text(
                text = buildAnnotatedString {
                    append(partOne)
                    // Only the insert gets the primary colour, and both parts around it keep the
                    // title style's colour.
                    withStyle(style = SpanStyle(color = MidaVanColors.primary)) {
                        append(stringResource(id = R.string.read_call_log_item_title_ins))
                    }
                    append(partTwo)
                },
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 12.dp),
                style = MaterialTheme.typography.titleTextStyle
            )

            // There is no top padding here, because the title already leaves 12dp below itself.
            Text(
                text = stringResource(id = R.string.read_call_log_item_info),
                modifier = Modifier.padding(start = 16.dp, end = 8.dp, top = 0.dp, bottom = 8.dp),
                style = MaterialTheme.typography.bodyTextStyle
            )

            // It uses the shared white close label, and clicking it only forwards to onDismiss.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                content = IncomingCallIdentificationButtons.closeButton
            )
        }
    }
}
