/*
 * Sets preferences ready to true, then hides the API consent disclosure in uiState.
 */
package app.calllog.viewmodel

import com.midavan.ui.calllog.CallLogViewModel
import kotlinx.coroutines.flow.update

suspend fun CallLogViewModel.GrantApiConsentCoroutine() {
    preferences.setReady(true)
    uiState.update {
        it.copy(
            apiConsentDisclosureVisible = false,
        )
    }
}
