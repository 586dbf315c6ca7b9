package app.offlinedb.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

/**
 * This is added only when showUpdates is true, and its clicks go to callbacks.onUpdateClick.
 */
class OfflineDbUpdateHeaderItem(
  private val callbacks: OfflineDbActions,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
  ) {
    // The spacer is emitted first so it sits above the top bar.
    Spacer(
      modifier = Modifier.size(16.dp),
    )
    UpdatesAvailableCard(
      onUpdate = UpdateClickReference(callbacks),
    )
  }
}
