package app.data

import app.comment.validation.ValidationResult
import app.model.PhoneNumber
import app.result.Outcome

interface ReportSource {
  /**
   * Suspends. It takes the raw number string and returns an Outcome over ValidationResult and
   * PhoneNumber.
   */
  suspend fun submitReport(phoneNumber: String, reason: String): Outcome<ValidationResult, PhoneNumber>
}
