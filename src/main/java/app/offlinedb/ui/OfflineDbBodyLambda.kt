/*
 * Captures the body's inputs when it is built and, when invoked inside composition, renders
 * LanguageGroup with them unchanged; because the fields are fixed, new data needs a new instance.
 */
package app.offlinedb.ui

import androidx.compose.runtime.Composable
import app.model.OfflineDatabase

class OfflineDbBodyLambda(
  private val isRefreshing: Boolean,
  private val downloadedItems: List<OfflineDatabase>,
  private val availableItems: List<OfflineDatabase>,
  private val showUpdates: Boolean,
  private val callbacks: OfflineDbActions,
) {
  @Composable
  operator fun invoke() {
    LanguageGroup(
      isRefreshing = isRefreshing,
      downloadedItems = downloadedItems,
      availableItems = availableItems,
      showUpdates = showUpdates,
      callbacks = callbacks,
    )
  }
}
