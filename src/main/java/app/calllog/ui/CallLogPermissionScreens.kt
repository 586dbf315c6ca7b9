/*
 * Builds the call log cards that ask the user to make the app the default or to grant a
 * permission. Each specific card splits a localized title at a splitter string and inserts a
 * highlighted phrase in the warning colour. It then passes that title, a subtitle, a button label
 * and one listener method to DefaultAppCard. DefaultAppCard places the text beside an icon and
 * puts the confirm button underneath.
 */
package app.calllog.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppColors
import app.ui.theme.cardSubtitle
import app.ui.theme.cardTitle
import com.midavan.R

@Composable
fun DefaultAppCard(title: AnnotatedString, subtitle: String, confirm: String, listener: () -> Unit) {
	Card(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
		Column {
			Row(verticalAlignment = Alignment.CenterVertically) {
				// Through weights 3 and 1, the text column takes three quarters of the row width
				// and the icon takes one quarter.
				Column(modifier = Modifier.weight(3f)) {
					Text(
						text = title,
						modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 12.dp),
						style = MaterialTheme.typography.cardTitle
					)
					Text(
						text = subtitle,
						modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
						style = MaterialTheme.typography.cardSubtitle
					)
				}
				Image(
					painter = painterResource(R.drawable.bg_incomming_call_unchecked),
					contentDescription = stringResource(R.string.smart_call_log_inactive_icon_description),
					modifier = Modifier.weight(1f).padding(end = 16.dp)
				)
			}
			// Aligns the confirm button to the card's end edge. Tapping it calls listener
			// directly.
			Row(modifier = Modifier.align(Alignment.End)) {
				TextButton(
					onClick = listener,
					modifier = Modifier.padding(end = 8.dp, bottom = 8.dp)
				) {
					// TextButtonLabel.Content is an extension on RowScope, so it runs inside the
					// TextButton's row content with the label object as receiver.
					with(TextButtonLabel(confirm)) { Content() }
				}
			}
		}
	}
}

@Composable
fun DefaultAppInconsistencyCard(listener: DefaultAppCardListener) {
	// The title resource holds a splitter marking where the highlighted part is inserted
	val splitter = stringResource(R.string.splitter)
	// The title needs at least one splitter: the text before it, the warning phrase, then the text
	// after it. Without a splitter, titleParts[1] is out of bounds.
	val titleParts = stringResource(R.string.call_log_default_app_inconsistency_title).split(splitter)

	DefaultAppCard(
		title = buildAnnotatedString {
			append(titleParts[0])
			withStyle(SpanStyle(color = LocalAppColors.current.warning)) {
				append(stringResource(R.string.call_log_default_app_inconsistency_title_ins))
			}
			append(titleParts[1])
		},
		subtitle = stringResource(R.string.call_log_default_app_inconsistency_subtitle),
		confirm = stringResource(R.string.set),
		listener = listener::onActivateClick
	)
}

@Composable
fun NoPermissionCard(listener: DefaultAppCardListener) {
	val splitter = stringResource(R.string.splitter)
	// This card follows the same split-and-highlight pattern as the inconsistency card, but its
	// button calls onGrantPermissionClick.
	val titleParts = stringResource(R.string.call_log_default_app_no_permission_title).split(splitter)

	DefaultAppCard(
		title = buildAnnotatedString {
			append(titleParts[0])
			withStyle(SpanStyle(color = LocalAppColors.current.warning)) {
				append(stringResource(R.string.call_log_default_app_no_permission_title_ins))
			}
			append(titleParts[1])
		},
		subtitle = stringResource(R.string.call_log_default_app_no_permission_subtitle),
		confirm = stringResource(R.string.allow),
		listener = listener::onGrantPermissionClick
	)
}
