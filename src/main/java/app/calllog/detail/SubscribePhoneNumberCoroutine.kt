/*
 * Keeps the detail screen's number in sync with a lookup flow, writing each emitted number and
 * whether it has a name into the state.
 */
package app.calllog.detail

import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update

/**
 * Suspends for as long as the lookup flow keeps emitting.
 */
internal suspend fun CallLogDetailViewModel.subscribePhoneNumberCoroutine(
    isoCountry: String,
    numberNationalUri: String
) {
    // Each emission replaces the shown number; a null name sets hasName false.
    phoneNumberLookup.invoke(isoCountry, numberNationalUri).collect {
        uiState.update { currentState ->
            currentState.copy(
                phoneNumber = it,
                editPhoneNumberNameViewState = currentState.editPhoneNumberNameViewState.copy(
                    hasName = it.name != null
                )
            )
        }
    }
}
