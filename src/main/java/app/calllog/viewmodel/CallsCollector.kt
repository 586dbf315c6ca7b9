/*
 * Writes each emitted call list into the view model's uiState. It turns on showDownload when the
 * list is loaded for the first time or when the first contact changes, then stores the list and
 * clears progress.
 */
package app.calllog.viewmodel

import app.model.CallLogItem
import kotlinx.coroutines.flow.FlowCollector
import com.midavan.ui.calllog.CallLogViewModel
import kotlinx.coroutines.flow.update

class CallsCollector(private val viewModel: CallLogViewModel) : FlowCollector<List<CallLogItem>> {
    override suspend fun emit(value: List<CallLogItem>) {
        val currentList = viewModel.uiState.value.calls
        // Compared with equals. An empty new list gives null, so a non-empty list followed by an
        // empty one turns showDownload on.
        val first = currentList?.firstOrNull()?.contact
        val newFirst = value.firstOrNull()?.contact

        // No calls loaded yet, or the first call's contact changed
        if (currentList == null || first != newFirst) {
            viewModel.uiState.update {
                it.copy(showDownload = true)
            }
        }

        // Rereads uiState.value after the update above, so a showDownload just set to true is
        // kept. When nothing changed, the earlier showDownload stays as it was.
        viewModel.uiState.value = viewModel.uiState.value.copy(
            progress = false,
            calls = value,
        )
    }
}
