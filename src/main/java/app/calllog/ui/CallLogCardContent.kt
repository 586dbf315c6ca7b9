/*
 * Renders one lazy-list row by looking up the item at index and showing its card with the view
 * state's progress and a listener-backed click handler.
 */
package app.calllog.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calllog.viewmodel.CallLogViewState
import app.model.CallLogItem

class CallLogCardContent(val items: List<CallLogItem>, val model: CallLogViewState, val listener: CallLogItemListener) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        showCallLogCard(model.progress, items[index], CallLogItemClickHandler(listener))
    }
}
