/*
 * Re-submits a number's report while showing the full loading indicator. Refresh or retry events
 * follow the same rules as the comments callback.
 */
package app.calllog.detail

import app.comment.validation.ValidationResult
import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update
import app.result.Outcome

suspend fun CallLogDetailViewModel.refreshPhoneNumberCoroutine(isoCountry: String, numberNationalUri: String) {
    // Direct assignment rather than `update`; `isLoading` is reset at the end on every path.
    uiState.value = uiState.value.copy(isLoading = true)
    val phoneReported = reportSource.submitReport(isoCountry, numberNationalUri)
    if (phoneReported is Outcome.Failure) {
        if (phoneReported.error == ValidationResult.Success) {
            refreshEvents.emit(Unit)
        } else {
            retryEvents.emit(R.string.something_went_wrong)
        }
    }
    uiState.update { it.copy(isLoading = false) }
}
