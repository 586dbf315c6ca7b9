package callpopup

import app.calls.CallRepository
import app.data.PhoneNumberLookup
import app.data.ReportSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class CallPopupViewModel(
    val viewModelScope: CoroutineScope,
    val callRepository: CallRepository,
    val lookupRepository: PhoneNumberLookup,
    val reportSource: ReportSource,
) {
    /**
     * Starts with no phone number. PhoneNumberCollector replaces it on each lookup emission.
     */
    val viewState = MutableStateFlow(CallPopupViewState())
}
