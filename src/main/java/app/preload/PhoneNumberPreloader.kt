package app.preload

import app.repository.PhoneNumberRepository
import app.usecase.GetOngoingCallUseCase

/**
 * Fetches a calling number's info from the server into the database before the call screen or
 * popup asks for it. Saved contacts are not looked up.
 */
class PhoneNumberPreloader(
    private val phoneNumberRepository: PhoneNumberRepository,
    private val preloadSource: GetOngoingCallUseCase,
) {
    suspend fun preload(number: String) {
        val ongoingCall = preloadSource(number)
        if (ongoingCall.contact == null) {
            phoneNumberRepository.fetchPhoneNumberWithoutComments(ongoingCall.isoCountry, ongoingCall.numberNationalUri)
        }
    }
}
