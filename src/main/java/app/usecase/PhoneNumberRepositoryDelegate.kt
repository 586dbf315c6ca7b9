/*
 * Adapts PhoneNumberRepository to ReportSource: submitReport forwards the country and national
 * number to fetchPhoneNumberAndComments and returns its Outcome unchanged.
 */
package app.usecase

import app.comment.validation.ValidationResult
import app.data.ReportSource
import app.model.PhoneNumber
import app.repository.PhoneNumberRepository
import app.result.Outcome

class PhoneNumberRepositoryDelegate(private val phoneNumberRepository: PhoneNumberRepository) :
    ReportSource {
    override suspend fun submitReport(
        isoCountry: String,
        numberNationalUri: String
    ): Outcome<ValidationResult, PhoneNumber> {
        return phoneNumberRepository.fetchPhoneNumberAndComments(isoCountry, numberNationalUri)
    }
}
