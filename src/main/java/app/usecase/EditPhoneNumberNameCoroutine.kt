/*
 * Saves a user-chosen name for a phone number by sending it to the remote phone book API and then
 * inserting the same row through the local DAO. The catch block inserts that row too, so the name
 * is stored locally even when the API call throws, and only the returned Outcome differs.
 */
package app.usecase

import app.comment.validation.ValidationResult
import app.entity.PhoneNumberName
import app.result.Outcome
import com.midavan.data.entity.CreatePhoneBookRequestEntity

internal suspend fun editPhoneNumberName(
    impl: PhoneNumberNameRepositoryImpl,
    name: String,
    countryCode: String,
    phoneNumber: String
): Outcome<ValidationResult, Unit> {
    // Trimmed once so the request and the local row carry the same value, e.g. " Acme " becomes
    // "Acme".
    val trimmedName = name.trim()
    try {
        impl.api.createPhoneBook(
            CreatePhoneBookRequestEntity(
                isoCountry = countryCode,
                numberNationalUri = phoneNumber,
                name = trimmedName
            )
        )
        impl.phoneNumberNameDao.insert(
            PhoneNumberName(
                isoCountry = countryCode,
                numberNationalUri = phoneNumber,
                name = trimmedName
            )
        )
        return Outcome.Success(Unit)
    } catch (t: Throwable) {
        impl.phoneNumberNameDao.insert(
            PhoneNumberName(
                isoCountry = countryCode,
                numberNationalUri = phoneNumber,
                name = trimmedName
            )
        )
        // The throwable is mapped to a ValidationResult for the caller.
        return Outcome.Failure(impl.errorDelegate.map(t))
    }
}
