package app.data

import app.comment.validation.ValidationResult
import app.result.Outcome

interface PhoneNumberNameRepository {
    /**
     * Sends the user's own name for the number and keeps it on the phone.
     */
    suspend operator fun invoke(isoCountry: String, numberNationalUri: String, name: String): Outcome<ValidationResult, Unit>
}
