package app.usecase

import app.model.CallLogContact

/**
 * Saves numbers one by one in list order. An exception stops the remaining saves.
 */
internal suspend fun FetchPhoneNumbersImpl.savePhoneNumbers(phoneNumbers: List<CallLogContact>) {
    phoneNumbers.forEach {
        phoneNumberRepository.fetchPhoneNumberWithoutComments(it.isoCountry, it.nationalNumber)
    }
}
