package app.ui.pager

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

// Forwards values only while the pager is not scrolling.
class FilteringCollector<T>(
  private val upstream: FlowCollector<T>,
  private val filter: PagerState,
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Values emitted during a scroll are dropped, not held back for later.
    if (!filter.isScrollInProgress) {
      upstream.emit(value)
    }
  }
}
