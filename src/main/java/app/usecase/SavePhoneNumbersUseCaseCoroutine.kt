package app.usecase

import app.model.Contact

/**
 * Saves numbers one by one in list order. An exception stops the remaining saves.
 */
internal suspend fun FetchPhoneNumbersImpl.invoke(phoneNumbers: List<Contact>) {
    phoneNumbers.forEach {
        phoneNumberRepository.savePhoneNumber(it.isoCountry, it.nationalNumber)
    }
}
