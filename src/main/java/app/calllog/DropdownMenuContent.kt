/*
 * Builds the three entries of a call's dropdown menu, pairing each entry's content lambda with a
 * click action built from the shared expanded state and the selection callbacks. It is an
 * extension on ColumnScope, so it must be called inside a column scope such as a dropdown menu
 * body.
 */
package app.calllog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.model.CallDetails

class DropdownMenuContent (
    private val expandedState: MutableState<Boolean>,
    private val positiveLabel: String?,
    private val onPositiveSelect: (String) -> Unit,
    private val negativeLabel: String?,
    private val menuItem: CallDetails?,
    private val onNegativeSelect: (String) -> Unit

) {

    @Composable
    fun ColumnScope.Content() {
        // remember keeps the same action instance across recompositions until one of its keys
        // changes, so the menu item gets a stable click handler.
        val showOnWebClick = remember(expandedState, positiveLabel, onPositiveSelect) {
            SuggestionDismissAction(expandedState, positiveLabel, onPositiveSelect)
        }
        DropdownMenuItem(
            onClick = showOnWebClick,
            content = LookupComposableSingletons.showOnWebItemLambda
        )

        // The first two items share the same selection callback.
        val searchOnGoogleClick = remember(expandedState, negativeLabel, onPositiveSelect) {
            NameSuggestionDismissAction(expandedState, negativeLabel, onPositiveSelect)
        }
        DropdownMenuItem(
            onClick = searchOnGoogleClick,
            content = LookupComposableSingletons.searchOnGoogleItemLambda
        )

        // Unlike the first two handlers, this one is rebuilt on every recomposition.
        val copyNumberClick = DropdownItemClick(expandedState, menuItem, onNegativeSelect)
        DropdownMenuItem(
            onClick = copyNumberClick,
            content = LookupComposableSingletons.copyNumberItemLambda
        )
    }

}
