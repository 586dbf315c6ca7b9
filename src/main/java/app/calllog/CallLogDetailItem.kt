/*
 * Shows the call log detail screen as one lazy list item, passing the view state and both
 * listeners through unchanged.
 */
package app.calllog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.calllog.detail.CallLogDetailViewState

@Composable
fun LazyItemScope.CallLogDetailItem(
  viewState: CallLogDetailViewState,
  screenListener: CallLogDetailCallbacks,
  detailListener: CallLogDetailListener
) {
  CallLogDetailScreen(viewState, screenListener, detailListener)
}
