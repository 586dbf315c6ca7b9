/*
 * Submits a report for a number and country code through the view model's updatePhoneNumber and
 * branches on the returned Outcome, success or failure.
 */
package app.endcall

import com.midavan.ui.call.end.EndCallViewModel
import app.result.Outcome

class RefreshPhoneNumberCoroutine(
  private val viewModel: EndCallViewModel,
  private val phoneNumber: String,
  private val countryCode: String
) {

  suspend operator fun invoke() {
    with(viewModel) {
      when (val result = updatePhoneNumber.submitReport(phoneNumber, countryCode)) {
        is Outcome.Success -> {
          result.value
        }
        is Outcome.Failure -> {
          result.error
        }
      }
    }
  }
}
