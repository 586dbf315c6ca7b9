/*
 * Saves a name for a phone number from the detail screen: it marks the edit form busy, calls the
 * use case, emits a message, then resets the form and asks the bottom sheet to close.
 */
package app.calllog.detail

import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun CallLogDetailViewModel.submitPhoneNameCoroutine(
    isoCountry: String,
    numberNationalUri: String,
    name: String
) {
    uiState.update {
        it.copy(
            editPhoneNumberNameViewState = it.editPhoneNumberNameViewState.copy(progress = true)
        )
    }

    editPhoneNumberNameUseCase(isoCountry, numberNationalUri, name)

    // hasName is read here, before the reset below sets it true, so it tells an update apart from
    // a first add.
    retryEvents.emit(
        if (uiState.value.editPhoneNumberNameViewState.hasName) R.string.name_updated
        else R.string.name_added
    )

    uiState.update {
        it.copy(
            editPhoneNumberNameViewState = CallLogDetailEditPhoneNumberNameViewState(
                editable = "",
                hasName = true,
                progress = false
            )
        )
    }

    uiState.update {
        it.copy(
            hideBottomSheet = true
        )
    }
}
