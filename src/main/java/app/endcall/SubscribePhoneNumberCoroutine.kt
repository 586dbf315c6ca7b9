/*
 * Collects the view model's phone-number lookup flow for a number and country and hands each value
 * to SubscribePhoneNumberCollector; it stays suspended while the flow is active.
 */
package app.endcall

import com.midavan.ui.call.end.EndCallViewModel

class SubscribePhoneNumberCoroutine(
  private val viewModel: EndCallViewModel,
  private val phoneNumber: String,
  private val countryCode: String
) {

  suspend operator fun invoke() {
    with(viewModel) {
      phoneNumberLookup.getPhoneNumber(phoneNumber, countryCode)
        .collect(SubscribePhoneNumberCollector(viewModel, phoneNumber, countryCode))
    }
  }
}
