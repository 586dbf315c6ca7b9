package app.calllog.detail

import com.midavan.R
import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun CallLogDetailViewModel.submitPhoneNameCoroutine(
    phoneNumber: String,
    countryCode: String?,
    name: String
) {
    // Shows progress while the save runs.
    _uiState.update {
        it.copy(
            editPhoneNumberNameViewState = it.editPhoneNumberNameViewState.copy(progress = true)
        )
    }

    editPhoneNumberNameUseCase(phoneNumber, countryCode, name)

    // Reads hasName before the reset below forces it to true, so the message says updated only
    // when a name already existed.
    _retryEvents.emit(
        if (_uiState.value.editPhoneNumberNameViewState.hasName) R.string.name_updated
        else R.string.name_added
    )

    _uiState.update {
        it.copy(
            editPhoneNumberNameViewState = CallLogDetailEditPhoneNumberNameViewState(
                name = "",
                hasName = true,
                progress = false
            )
        )
    }

    _uiState.update {
        it.copy(
            hideBottomSheet = true
        )
    }
}
