/*
 * On invoke, hides the visibility state, then passes a non-null suggestion to the callback. A null
 * suggestion only hides.
 */
package app.calllog

import androidx.compose.runtime.MutableState

class SuggestionDismissAction(
    private val visible: MutableState<Boolean>,
    private val suggestion: String?,
    private val onSuggestName: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        visible.value = false
        suggestion?.let { onSuggestName(it) }
    }

}
