/*
 * Hides a visibility state, then forwards the stored name to the callback only when it is not
 * null.
 */
package app.calllog

import androidx.compose.runtime.MutableState

class NameSuggestionDismissAction(
    private val visible: MutableState<Boolean>,
    private val name: String?,
    private val onSuggestName: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        visible.value = false

        name?.let { onSuggestName(it) }
    }
}
