/*
 * Shows dialer suggestions as a lazy list. SuggestionList switches between a header-only view and
 * the list, depending on whether any suggestions exist. DialList draws one DialItem row per
 * suggestion and watches its own scroll state to run a callback once the user scrolls. Each row
 * reports a tap back with the tapped suggestion. Callbacks flow down unchanged from SuggestionList
 * to the rows.
 */
package app.dialer.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import dial.DialSuggestion
import app.theme.LocalAppColors
import app.theme.listItemDetail
import app.theme.listItemText
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The dialer's suggestions. With none, only the add-contact header shows (where showHeader is
 * set); otherwise the list, whose scrolling calls onScroll.
 */
@Composable
fun SuggestionList(
    showHeader: Boolean,
    suggestions: List<DialSuggestion>,
    onSuggestionClick: (DialSuggestion) -> Unit,
    onAddContactClick: () -> Unit,
    onScroll: () -> Unit
) {
    // The crossfade target is emptiness, so the animation only runs when the list goes from empty
    // to non-empty or back. Argument order matters: onAddContactClick feeds the header button, and
    // onScroll becomes the list's onHideKeyboardClick.
    Crossfade(targetState = suggestions.isEmpty()) { searchActive ->
        DialContentLambda(showHeader, onAddContactClick, suggestions, onSuggestionClick, onScroll)(searchActive)
    }
}

@Composable
fun DialList(
    items: List<DialSuggestion>,
    onItemClick: (DialSuggestion) -> Unit,
    onHideKeyboardClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is remembered across recompositions, so the scroll position survives and the
    // effect below keeps the same key instead of restarting.
    val listState = rememberLazyListState()

    // Hide the keyboard as soon as the list gets scrolled
    LaunchedEffect(listState, onHideKeyboardClick) {
        // snapshotFlow only emits when the offset changes, and only positive offsets reach the
        // callback. For example, offsets 0, 5, 12 give two calls, so the callback can run many
        // times during one scroll. The effect restarts if listState or the callback change.
        snapshotFlow { listState.firstVisibleItemScrollOffset }
            .map { it > 0 }
            .filter { it }
            .collect {
                onHideKeyboardClick()
            }
    }

    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // No key is given, so rows are identified by position in the list.
        items(items) { item ->
            DialItem(item, onItemClick)
        }
    }
}

@Composable
fun DialItem(
    item: DialSuggestion,
    onItemClick: (DialSuggestion) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    // clickable comes before padding, so the tap area includes the padding and the whole row
    // reacts.
    Row(
        modifier = modifier
            .clickable {
                onItemClick(item)
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Round badge filled with the entry's color
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(item.color, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The initial is drawn in the theme's white on top of the suggestion's own color.
            Text(
                text = item.initial,
                color = colors.white,
                style = MaterialTheme.typography.listItemText()
            )
        }
        Spacer(Modifier.width(12.dp))

        // The weight makes the name take the width left after the number is measured. Long names
        // wrap to two lines and then end in an ellipsis.
        Text(
            text = item.name,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.listItemText().copy(fontWeight = FontWeight.Bold)
        )

        // The number is unweighted, so it keeps its natural width and sits at the row's end.
        Text(
            text = item.phoneNumber,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.listItemDetail()
        )
    }
}
