/*
 * Handles a `PhoneNumber` outcome by updating the detail view model's state and events inside its
 * `viewModelScope`. A failure whose error equals `ValidationResult.Success` triggers a refresh
 * event. Any other failure emits a retry message. Every path ends with `isLoading` cleared.
 */
package app.calllog.detail

import androidx.lifecycle.viewModelScope
import app.comment.validation.ValidationResult
import app.model.PhoneNumber
import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.Outcome

class CommentsFlowCallback(
    private val viewModel: CallLogDetailViewModel
) :
    (Outcome<ValidationResult, PhoneNumber>) -> Unit {
    override fun invoke(initCallback: Outcome<ValidationResult, PhoneNumber>) {
        // Emitting events suspends, so the work runs in a coroutine owned by the view model and
        // stops when the view model is cleared.
        viewModel.viewModelScope.launch {
            when (initCallback) {
                is Outcome.Failure -> {
                    val validation = initCallback.error
                    // A failure carrying `ValidationResult.Success` is treated as a signal to
                    // refresh rather than as an error.
                    if (validation == ValidationResult.Success) {
                        viewModel.refreshEvents.emit(Unit)
                    } else {
                        viewModel.retryEvents.emit(R.string.something_went_wrong)
                    }
                }
                is Outcome.Success -> {
                    viewModel.uiState.update { state ->
                        state.copy(isLoading = false)
                    }
                    // Leaves early because loading is already cleared here, which skips the shared
                    // reset below.
                    return@launch
                }
            }
            viewModel.uiState.update { state ->
                state.copy(isLoading = false)
            }
        }
    }
}
