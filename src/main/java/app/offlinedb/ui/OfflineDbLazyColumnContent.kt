/*
 * Fills a lazy list in a fixed order: an optional update header, then a shared header item, then a
 * downloaded section and an available section. Each section is added only when its list is
 * non-empty. Both sections share the refresh flag, send item clicks to download and send the
 * second action to delete.
 */
package app.offlinedb.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.model.OfflineDatabase
import com.midavan.R

class OfflineDbLazyColumnContent(
  private val showUpdates: Boolean,
  private val downloadedItems: List<OfflineDatabase>,
  private val isRefreshing: Boolean,
  private val callbacks: OfflineDbActions,
  private val availableItems: List<OfflineDatabase>,
) {
  operator fun invoke(
    scope: LazyListScope,
  ) {
    // When showUpdates is false, the shared header becomes the first item.
    if (showUpdates) {
      scope.item {
        OfflineDbUpdateHeaderItem(
            callbacks = callbacks,
        )(this)
      }
    }
    scope.item(
      content = OfflineDbComposables.headerItemContent,
    )
    if (downloadedItems.isNotEmpty()) {
      LazyLanguageList(
        scope = scope,
        titleResId = R.string.offline_database_downloaded,
        items = downloadedItems,
        isUpdating = isRefreshing,
        onItemClick = DownloadItemClickReference(callbacks),
        onCallClick = DeleteItemClickReference(callbacks),
      )
    }
    if (availableItems.isNotEmpty()) {
      LazyLanguageList(
        scope = scope,
        titleResId = R.string.offline_database_available,
        items = availableItems,
        isUpdating = isRefreshing,
        onItemClick = AvailableDownloadClickReference(callbacks),
        onCallClick = AvailableDeleteClickReference(callbacks),
      )
    }
  }
}
