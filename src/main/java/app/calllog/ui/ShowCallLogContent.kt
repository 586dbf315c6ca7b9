/*
 * Builds the home list as one LazyColumn: a spacer, the fixed header items for permissions, data
 * state, consent and default-app cards, then one row per call and a closing spacer. The call rows
 * are drawn by CallLogCardContent, which calls showCallLogCard with state.progress for each index.
 */
package app.calllog.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.calllog.viewmodel.CallLogViewState
import app.model.CallLogItem
import app.model.Label

/**
 * The home list: the request cards, the consent and download cards, then one card a call.
 */
@Composable
fun ShowCallLogContent(
    state: CallLogViewState,
    permissionListener: PermissionListener,
    dataState: CallLogDataState,
    itemListener: CallLogItemListener,
) {
    // A null calls list becomes empty, so only the header items show.
    val calls = state.calls.orEmpty()
    val rows = CallLogCardContent(calls, state, itemListener)
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item(content = SpacerHolder.smallSpacer)
        item { CallLogInfoItem(state, permissionListener) }
        item { CallLogInfoItemWithState(state, dataState) }
        item { ConsentToggleItem(state, itemListener) }
        item { DefaultAppPermissionsItem(state, dataState) }
        item { with(CallLogItemContent(state, itemListener)) { Content() } }
        // Rows are keyed by call id, so Compose keeps each row's state when the list changes. Ids
        // must be unique within the list, because LazyColumn rejects duplicate keys.
        items(
            count = calls.size,
            key = CallLogItemKeyFunction({ it.id }, calls),
            contentType = NullItemKeyFunction({ null }, calls),
        ) { index -> rows(this, index) }
        item(content = SpacerHolder.largeSpacer)
    }
}

/**
 * One call: the name known for the number (or the number), its label, the call time and the first
 * comment. The whole card opens the number's detail.
 */
@Composable
fun showCallLogCard(progress: Boolean, item: CallLogItem, onClick: (CallLogItem) -> Unit) {
    // While progress is true the card ignores taps; otherwise ItemClickHandler passes this item to
    // onClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !progress, onClick = ItemClickHandler(onClick, item))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(text = item.name, style = MaterialTheme.typography.subtitle1)
        val label = item.label
        // listOfNotNull drops the missing parts before they are joined with " · ". The contact
        // name appears only for Label.Initial and the average rank only for Label.Rated. For
        // example, date "10:15" with a Rated average rank of 4.2 gives "10:15 · 4.2".
        val detail = listOfNotNull(
            item.date,
            (label as? Label.Initial)?.let { item.contact.name },
            item.phoneNumber?.takeIf { label == Label.Rated }?.averageRank,
        ).joinToString(" · ")
        Text(text = detail, style = MaterialTheme.typography.caption)
        // The comment is cut to one line with an ellipsis, and no comment adds no line.
        item.firstComment?.let {
            Text(text = it, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.body2)
        }
    }
}
