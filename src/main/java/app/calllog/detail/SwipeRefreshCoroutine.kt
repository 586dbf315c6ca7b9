/*
 * Swipe-to-refresh variant of the report re-submission. It drives `isRefreshing` instead of
 * `isLoading`, so the pull indicator, not the loading state, shows progress.
 */
package app.calllog.detail

import app.comment.validation.ValidationResult
import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update
import app.result.Outcome

suspend fun CallLogDetailViewModel.swipeRefreshCoroutine(isoCountry: String, numberNationalUri: String) {
    uiState.update { it.copy(isRefreshing = true) }
    val phoneReported = reportSource.submitReport(isoCountry, numberNationalUri)
    // A successful outcome emits nothing; only failures produce a refresh or a retry event.
    if (phoneReported is Outcome.Failure) {
        if (phoneReported.error == ValidationResult.Success) {
            refreshEvents.emit(Unit)
        } else {
            retryEvents.emit(R.string.something_went_wrong)
        }
    }
    uiState.update { it.copy(isRefreshing = false) }
}
