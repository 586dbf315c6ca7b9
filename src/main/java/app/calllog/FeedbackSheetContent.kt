package app.calllog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.calllog.detail.CallLogDetailViewState
import app.functions.ThreeArgFunction

/**
 * Sheet body for the rating screen. Through the presenter, like reaches onRatingChange and dislike
 * reaches onRatingSubmitClick.
 */
class FeedbackSheetContent(
    val state: CallLogDetailViewState,
    val presenter: CallLogDetailListener
) : ThreeArgFunction<ColumnScope, Composer, Int, Unit>  {
    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        LookupScreen(
            viewState = state.callLogDetailRatingViewState,
            onLike = RatingChangeFunction(presenter),
            onDislike = RatingSubmitFunction(presenter)
        )
    }
}
