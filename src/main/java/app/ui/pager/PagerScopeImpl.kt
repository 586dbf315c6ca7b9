package app.ui.pager

import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

/**
 * The PagerScope a page's content runs in: it reads the current page and its offset from the state.
 */
class PagerScopeImpl(private val state: PagerState) : PagerScope {
  override val currentPage: Int get() = state.currentPage

  override val currentPageOffset: Float get() = state.currentPageOffset
}
