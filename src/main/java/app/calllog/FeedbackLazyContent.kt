/*
 * Builds the lazy list for the call detail screen: a detail header row, a comments title, then
 * rows chosen by the phone number's comment status, or a progress row while no phone number is
 * loaded. Comments come from a paging source and are keyed by comment id, so rows keep their
 * identity as pages load.
 */
package app.calllog

import app.calllog.detail.CallLogDetailViewState
import app.functions.OneArgFunction
import app.model.Comment
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey

class FeedbackLazyContent(
    val state: CallLogDetailViewState,
    val comments: LazyPagingItems<Comment>,
    val listener: CallLogDetailCallbacks,
    val presenter: CallLogDetailListener,
    val index: Int
) : OneArgFunction<LazyListScope, Unit>  {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            CallLogDetailItem(
                viewState = state,
                screenListener = listener,
                detailListener = presenter
            )
        }
        lazyColumn.item(content = CommentsComposables.titleLambda)
        state.phoneNumber?.let { phoneNumber ->
            // Branches follow the stored comment status values, 1 to 6
            when (phoneNumber.disabledNumber - 1) {
                0, 1 -> {
                    // For statuses 1 and 2, a ratingCount of zero shows the loading row instead of
                    // comments; reading comments[it] may yield null for a page not yet loaded and
                    // also asks paging to load around that index.
                    if (phoneNumber.ratingCount == 0) {
                        lazyColumn.item(content = CommentsComposables.loadingLambda)
                    } else {
                        lazyColumn.items(comments.itemCount, key = comments.itemKey(CommentKeySelector)) {
                            CommentsComposables.commentItemLambda(this, comments[it])
                        }
                    }
                }
                2 -> lazyColumn.item(content = CommentsComposables.commentsDisabledLambda)
                3 -> lazyColumn.item(content = CommentsComposables.commentsDisabledByOwnerLambda)
                // Status 5 lists limited comments, then a row saying adding comments is disabled.
                4 -> {
                    lazyColumn.items(comments.itemCount, key = comments.itemKey(CommentValueSelector)) {
                        CommentsComposables.commentItemIndexedLambda(this, comments[it])
                    }
                    lazyColumn.item(content = CommentsComposables.addCommentsDisabledLambda)
                }
                5 -> lazyColumn.item(content = CommentsComposables.commentsDisabledByOwnerLambda)
            }

            // Only status 2 gets a trailing divider, after its loading row or comments.
            if (phoneNumber.disabledNumber - 1 == 1) {
                lazyColumn.item(content = CommentsComposables.dividerLambda)
            }
        } ?: lazyColumn.item(content = CommentsComposables.progressLambda)
    }
}
