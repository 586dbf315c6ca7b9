/*
 * Holds the dependencies for loading an incoming call and the popup state, which starts with no
 * phone number.
 */
package callpopup

import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import app.data.ReportSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class CallPopupViewModel(
    val viewModelScope: CoroutineScope,
    val getOngoingCall: GetOngoingCallUseCase,
    val lookupRepository: NullablePhoneNumberLookup,
    val reportSource: ReportSource,
) {
    val viewState = MutableStateFlow(CallPopupViewState())
}
