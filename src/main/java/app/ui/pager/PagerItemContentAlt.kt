/*
 * Renders one pager page as a lazy-list item. A Box joins the nested-scroll connection and fills
 * the parent's full height. wrapContentSize then centers shorter page content within that height.
 */
package app.ui.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.google.accompanist.pager.PagerScope

class PagerItemContentAlt(
  private val scrollConnection: PagerNestedScrollConnection,
  private val content: @Composable PagerScope.(page: Int) -> Unit,
  private val key: PagerScopeImpl,
  private val changed: Int,
) {
  @Composable
  fun LazyItemScope.Item(index: Int) {
    Box(
      modifier =
        Modifier
          .nestedScroll(connection = scrollConnection)
          .fillParentMaxHeight()
          .wrapContentSize(),
    ) {
      // The page content runs with the shared PagerScopeImpl as receiver and the lazy index as its
      // page.
      content(key, index)
    }
  }
}
