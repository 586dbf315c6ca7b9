package app.usecase

import app.comment.validation.ValidationResult
import app.data.ReportSource
import app.model.PhoneNumber
import app.repository.PhoneNumberRepository

/**
 * Fulfils ReportSource by forwarding submitReport to the phone-number lookup, unchanged.
 */
class PhoneNumberRepositoryDelegate(private val phoneNumberRepository: PhoneNumberRepository) :
    ReportSource {
    override suspend fun submitReport(
        countryCode: String,
        phoneNumber: String
    ): ApiResult<ValidationResult, PhoneNumber> {
        return phoneNumberRepository.getPhoneNumber(countryCode, phoneNumber)
    }
}
