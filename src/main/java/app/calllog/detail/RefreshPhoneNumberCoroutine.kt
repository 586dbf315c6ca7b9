package app.calllog.detail

import app.comment.validation.ValidationResult
import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update
import result.CallResult

suspend fun CallLogDetailViewModel.refreshPhoneNumberCoroutine(phoneNumber: String?, displayName: String?) {
    // Same flow as swipe refresh, but it drives isLoading instead of isRefreshing.
    uiState.value = uiState.value.copy(isLoading = true)
    val phoneReported = reportSource.submitReport(phoneNumber, displayName)
    if (phoneReported is CallResult.Error) {
        // Error with Success triggers a refresh; other errors ask for a retry, and Ok only clears
        // loading.
        if (phoneReported.error == ValidationResult.Success) {
            refreshEvents.emit(Unit)
        } else {
            retryEvents.emit(R.string.something_went_wrong)
        }
    }
    uiState.update { it.copy(isLoading = false) }
}
