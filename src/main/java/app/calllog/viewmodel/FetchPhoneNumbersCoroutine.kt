/*
 * Starts a fetch of the numbers still pending: it clears the closed flag before the first
 * download, hides the download prompt, shows progress, and calls fetchPhoneNumbers on the IO
 * dispatcher.
 */
package app.calllog.viewmodel

import com.midavan.ui.calllog.CallLogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun CallLogViewModel.FetchPhoneNumbersCoroutine() {
    if (uiState.value.isFirstDownload) {
        preferences.clearIsClosed()
    }
    uiState.update {
        it.copy(isFirstDownload = false, showDownload = false, progress = true)
    }
    // The update above leaves calls unchanged, so this list matches the one shown before the
    // update.
    val phoneNumbers = uiState.value.phoneNumbers
    withContext(Dispatchers.IO) {
        fetchPhoneNumbers(phoneNumbers)
    }
}
