/*
 * Fetches the ongoing call and, only when it has no contact, submits a report and collects the
 * number lookup into the view state.
 */
package callpopup

import app.model.OngoingCall
import app.usecase.NullablePhoneNumberLookup
import kotlinx.coroutines.launch

suspend fun LoadIncomingCallCoroutine(viewModel: CallPopupViewModel, ongoingPhone: String) {
    val ongoingCall: OngoingCall = viewModel.getOngoingCall(ongoingPhone)
    if (ongoingCall.contact == null) {
        val isoCountryName = ongoingCall.isoCountry
        val phoneNumber = ongoingCall.numberNationalUri
        
        viewModel.viewModelScope.launch {
            viewModel.reportSource.submitReport(isoCountryName, phoneNumber)
        }

        // Both launches run concurrently, so this function returns without waiting for either.
        viewModel.viewModelScope.launch {
            (viewModel.lookupRepository as NullablePhoneNumberLookup).getPhoneNumber(
                isoCountryName,
                phoneNumber
            ).collect(PhoneNumberCollector(viewModel))
        }
    }
}
