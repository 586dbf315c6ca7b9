/*
 * Submits a comment with a thumbs-up or thumbs-down rating and reflects the outcome in the rating
 * form state. Progress is shown before the repository call.
 */
package app.calllog.detail

import app.comment.validation.ValidationResult
import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update
import app.result.Outcome

suspend fun CallLogDetailViewModel.createCommentCoroutine(comment: String) {
    val rating = uiState.value.callLogDetailRatingViewState
    // A rating must have been chosen before submitting; a null choice throws instead of sending a
    // score.
    val isPositive = rating.isPositive ?: throw IllegalArgumentException("Rating isPositive is null")
    // The two-way choice maps to the extremes of a score: positive gives 5, negative gives 1.
    val ratingNumber = if (isPositive) 5 else 1
    val state = rating.copy(progress = true)
    uiState.update { it.copy(callLogDetailRatingViewState = state) }

    when (val callResult = commentRepository.createComment(isoCountry, nationalNumberUri, ratingNumber, comment)) {
        is Outcome.Failure -> {
            val error = callResult.error
            // Validation failures keep the user on the form with the server message shown. The
            // `rating` snapshot from before the call is reused, so progress returns to false.
            if (error is ValidationResult.CommentValidationFailure) {
                uiState.update { uiState ->
                    uiState.copy(callLogDetailRatingViewState = rating.copy(progress = false, error = error.message))
                }
            } else {
                uiState.update {
                    it.copy(callLogDetailRatingViewState = rating.copy(progress = false))
                }
                retryEvents.emit(R.string.something_went_wrong)
            }
        }
        is Outcome.Success -> {
            // Only `showCommentCreated` changes here; the rating state, including `progress =
            // true`, is left as set before the call.
            uiState.update { uiState ->
                uiState.copy(showCommentCreated = callResult.value)
            }
        }
    }
}
