/*
 * Fetches each contact's number without comments, one at a time in list order.
 */
package app.usecase

import app.model.CallLogContact

internal suspend fun FetchPhoneNumbersUseCase.savePhoneNumbers(phoneNumbers: List<CallLogContact>) {
    phoneNumbers.forEach {
        phoneNumberRepository.fetchPhoneNumberWithoutComments(it.isoCountry, it.nationalNumber)
    }
}
