/*
 * Chooses what the offline database screen shows for a ContentState. PROGRESS shows the loading
 * indicator and ERROR draws nothing here. CONTENT passes both lists to LanguageGroup, together
 * with flags derived from the item download states, and hands the actions through as its
 * callbacks.
 */
package app.offlinedb.ui

import androidx.compose.runtime.Composable
import app.model.DownloadState
import app.notice.showLoading

internal class OfflineDbContentLambda(
    private val state: OfflineDbViewState,
    private val actions: OfflineDbActions,
) {
    @Composable
    operator fun invoke(contentState: ContentState) {
        when (contentState) {
            ContentState.PROGRESS -> showLoading()
            ContentState.CONTENT -> {
                val downloadedItems = state.downloadedItems
                val availableItems = state.availableItems
                // Updates are offered only when the fetched update list is non-empty, something is
                // downloaded, and no item is updating, deleting or downloading.
                val hasAvailableUpdates = state.availableUpdates.isNotEmpty() &&
                    downloadedItems.isNotEmpty() &&
                    downloadedItems.none {
                        it.state == DownloadState.UPDATING || it.state == DownloadState.DELETING
                    } &&
                    availableItems.none { it.state == DownloadState.DOWNLOADING }
                // Same busy check as above without the update conditions; one downloaded item in
                // UPDATING makes enabled false, so isRefreshing is true and showUpdates is false.
                val enabled = downloadedItems.none {
                    it.state == DownloadState.UPDATING || it.state == DownloadState.DELETING
                } && availableItems.none { it.state == DownloadState.DOWNLOADING }
                LanguageGroup(
                    isRefreshing = !enabled,
                    downloadedItems = downloadedItems,
                    availableItems = availableItems,
                    showUpdates = hasAvailableUpdates,
                    callbacks = actions,
                )
            }
            // No error view is drawn from this lambda.
            ContentState.ERROR -> Unit
        }
    }
}
