/*
 * Loads the ended call for a number into the view model state and, when that call has no contact,
 * starts a separate lookup of its number.
 */
package app.endcall

import androidx.lifecycle.viewModelScope
import com.midavan.ui.call.end.EndCallViewModel
import kotlinx.coroutines.launch

class LoadDataCoroutine(
  private val viewModel: EndCallViewModel,
  private val phoneNumber: String
) {

  suspend operator fun invoke() {
    with(viewModel) {
      val endedCall =  getOngoingCall(phoneNumber)
      state.value = state.value.copy(endedCall = endedCall)

      // Only calls without a contact need the lookup; it runs in its own viewModelScope coroutine,
      // so this invoke returns without waiting on the lookup flow.
      if (endedCall.contact == null) {
        val isoCountry = endedCall.isoCountry
        val nationalUri = endedCall.numberNationalUri

        viewModelScope.launch {
          SubscribePhoneNumberCoroutine(viewModel, isoCountry, nationalUri)()
        }
      }
    }
  }
}
