/*
 * Loads one call by id into the detail state, together with a web search URL for the caller's
 * name.
 */
package app.calllog.detail

import com.midavan.ui.calllog.detail.CallLogDetailViewModel
import kotlinx.coroutines.flow.update
import app.result.Outcome

suspend fun CallLogDetailViewModel.loadCallCoroutine(callId: Long) {
    when (val callResult = callRepository.getCall(callId)) {
        is Outcome.Failure -> {
            // A missing call is not handled here; the exception propagates to whoever runs this
            // coroutine.
            throw IllegalStateException("Can not find phone call")
        }

        is Outcome.Success -> {
            val callDetail = callResult.value
            // Spaces are removed and '+' is encoded, so the caller name "+1 555" becomes
            // "q=%2B1555", followed by the current language as `hl`.
            uiState.update { state ->
                val googleSearchUrl = "http://www.google.com/search?q=" +
                        callDetail.callerName.replace(" ", "").replace("+", "%2B") +
                        "&hl=" + languageProvider.get()
                state.copy(callDetail = callDetail, googleSearchUrl = googleSearchUrl)
            }
        }
    }
}
