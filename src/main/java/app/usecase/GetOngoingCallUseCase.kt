package app.usecase

import app.model.OngoingCall
import domain.repository.CallRepository

/**
 * The ongoing call for a number: its contact, if any, and the number formatted for display.
 */
class GetOngoingCallUseCase(private val callRepository: CallRepository) {
    suspend operator fun invoke(number: String?): OngoingCall = callRepository.getOngoingCall(number)

    suspend fun getOngoingCall(number: String?): OngoingCall = invoke(number)
}
