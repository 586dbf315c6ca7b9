/*
 * Renders the update header as a vertical spacer with a modifier from r1_2.i built from Modifier
 * and 16, followed by the top bar, whose update click reaches onUpdateClick.
 */
package app.offlinedb.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.VerticalSpace
import s.r1_2

class OfflineDbUpdateHeaderItem(
  private val callbacks: OfflineDbActions,
) {
  @Composable
  operator fun invoke(
    scope: LazyItemScope,
  ) {
    VerticalSpace(
      modifier = r1_2.i(Modifier, 16),
    )
    OfflineDBTopBar(
      onUpdateClick = UpdateClickReference(callbacks),
    )
  }
}
