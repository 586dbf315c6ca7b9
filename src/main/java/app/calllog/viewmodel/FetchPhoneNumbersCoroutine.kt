package app.calllog.viewmodel

import app.usecase.SavePhoneNumbersUseCaseCoroutine
import com.midavan.ui.calllog.CallLogViewModel
import da.r1_2
import kotlinx.coroutines.flow.update
import zg.o0_2

suspend fun CallLogViewModel.FetchPhoneNumbersCoroutine() {
    // This clear must run before the update below sets isFirstDownload to false.
    if (uiState.value.isFirstDownload) {
        preferences.clear()
    }
    uiState.update {
        it.copy(isFirstDownload = false, showDownload = false, progress = true)
    }
    // The number list is read once here, so the block below uses this snapshot.
    val phoneNumbers = uiState.value.phoneNumbers
    r1_2.u0(o0_2.c) {
        app.usecase.SavePhoneNumbersUseCaseCoroutine(
            phoneNumbers
        )
    }
}
