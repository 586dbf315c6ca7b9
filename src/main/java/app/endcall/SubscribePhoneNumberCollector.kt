/*
 * Receives each phone-number lookup result and stores it in the view model state, and it triggers
 * a report refresh when the lookup yields null.
 */
package app.endcall

import androidx.lifecycle.viewModelScope
import com.midavan.ui.call.end.EndCallViewModel
import app.model.PhoneNumber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SubscribePhoneNumberCollector(
  private val viewModel: EndCallViewModel,
  private val phoneNumber: String,
  private val countryCode: String
) : FlowCollector<PhoneNumber?> {

  override suspend fun emit(value: PhoneNumber?) {
    with(viewModel) {
      // Every emission replaces the stored number, null included.
      state.value = state.value.copy(phoneNumber = value)

      // A null result starts RefreshPhoneNumberCoroutine in a separate coroutine, so flow
      // collection isn't held up while the report is submitted.
      if (value == null) {
        viewModelScope.launch {
          RefreshPhoneNumberCoroutine(viewModel, phoneNumber, countryCode)()
        }
      }
    }
  }
}
