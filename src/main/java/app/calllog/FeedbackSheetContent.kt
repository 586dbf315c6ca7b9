package app.calllog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.calllog.detail.CallLogDetailViewState

/**
 * Sheet body for the rating screen: the thumbs above the comment field. Through the presenter,
 * typing reaches onRatingChange and sending reaches onRatingSubmitClick.
 */
class FeedbackSheetContent(
    val state: CallLogDetailViewState,
    val presenter: CallLogDetailListener
) {
    @Composable
    fun ColumnScope.Content() {
        ThumbsRatingContent(
            onPositiveClick = presenter::onPositiveRatingClick,
            isPositiveSelected = state.callLogDetailRatingViewState.isPositive == true,
            onNegativeClick = presenter::onNegativeRatingClick,
            isNegativeSelected = state.callLogDetailRatingViewState.isPositive == false
        )()
        LookupScreen(
            viewState = state.callLogDetailRatingViewState,
            onValueChange = RatingChangeFunction(presenter),
            onSubmitClick = RatingSubmitFunction(presenter)
        )
    }
}
