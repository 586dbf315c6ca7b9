package app.calllog.detail

import app.comment.validation.ValidationResult
import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update
import result.CallResult

suspend fun CallLogDetailViewModel.swipeRefreshCoroutine(phoneNumber: String?, displayName: String?) {
    // The spinner stays on through submitReport and is cleared on every returning path.
    uiState.update { it.copy(isRefreshing = true) }
    val phoneReported = reportSource.submitReport(phoneNumber, displayName)
    if (phoneReported is CallResult.Error) {
        // Error with Success means refresh; an Ok result does nothing more.
        if (phoneReported.error == ValidationResult.Success) {
            refreshEvents.emit(Unit)
        } else {
            retryEvents.emit(R.string.something_went_wrong)
        }
    }
    uiState.update { it.copy(isRefreshing = false) }
}
