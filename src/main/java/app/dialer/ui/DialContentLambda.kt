/*
 * A composable function object that takes a search-active flag and chooses between the add-contact
 * header and the full-size suggestion list.
 */
package app.dialer.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dial.DialSuggestion

class DialContentLambda(
    private val showHeader: Boolean,
    private val onHideKeyboardClick2: () -> Unit,
    private val items: List<DialSuggestion>,
    private val onItemClick: (DialSuggestion) -> Unit,
    private val onHideKeyboardClick: () -> Unit
) : @Composable (Boolean) -> Unit {
    @Composable
    override fun invoke(searchActive: Boolean) {
        // SuggestionList passes true when there are no suggestions. In that case nothing at all is
        // drawn unless showHeader is set, and only the header button receives
        // onHideKeyboardClick2.
        if (searchActive) {
            if (showHeader) {
                AddContactButton(onClick = onHideKeyboardClick2)
            }
        } else {
            DialList(
                items = items,
                onItemClick = onItemClick,
                onHideKeyboardClick = onHideKeyboardClick,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
