package app.data

import app.comment.validation.ValidationResult
import app.model.PhoneNumber
import app.result.Outcome

interface ReportSource {
  /**
   * Suspends. It takes the country and the national number and returns an Outcome over
   * ValidationResult and PhoneNumber.
   */
  suspend fun submitReport(isoCountry: String, numberNationalUri: String): Outcome<ValidationResult, PhoneNumber>
}
