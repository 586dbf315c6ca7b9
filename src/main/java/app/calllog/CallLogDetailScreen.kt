package app.calllog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.calllog.detail.CallLogDetailViewState
import app.model.Comment
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

@Composable
fun CallLogDetailContent(
  innerPadding: PaddingValues,
  viewState: CallLogDetailViewState,
  comments: LazyPagingItems<Comment>,
  callLogDetailScreenListener: CallLogDetailCallbacks,
  callLogDetailListener: CallLogDetailListener
) {
  // The indicator follows viewState.isRefreshing. A pull only starts the reload and does not end
  // it.
  val state = rememberSwipeRefreshState(viewState.isRefreshing)
  val listState = rememberLazyListState()
  SwipeRefresh(
    state = state,
    onRefresh = {
      viewState.callDetail?.run {
        // Reloads the record and the comment pages together, so both reflect the same refresh.
        callLogDetailListener.onRecordSelected(phoneNumber, id)
        comments.refresh()
      }
    }
  ) {
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = listState,
      contentPadding = innerPadding
    ) {
      // Neither item has a key, so this list order alone keeps the detail above the feedback.
      item {
        CallLogDetailItem(
          viewState = viewState,
          screenListener = callLogDetailScreenListener,
          detailListener = callLogDetailListener
        )
      }
      item {
        FeedbackLazyContent(
          viewState = viewState,
          comments = comments,
          callLogDetailScreenCallbacks = callLogDetailScreenListener,
          callLogDetailListener = callLogDetailListener
        )
      }
    }
  }
}
