package app.calllog.detail

import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update

internal suspend fun CallLogDetailViewModel.subscribePhoneNumberCoroutine(
    phoneNumber: String,
    countryCode: String?
) {
    // Each emission replaces the shown number; a null number or null name sets hasName false.
    phoneNumberLookup.invoke(phoneNumber, countryCode).collect {
        _uiState.update { currentState ->
            currentState.copy(
                phoneNumber = it,
                editPhoneNumberNameViewState = currentState.editPhoneNumberNameViewState.copy(
                    hasName = it?.name != null
                )
            )
        }
    }
}
