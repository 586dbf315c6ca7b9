package domain.repository

import app.comment.validation.ValidationResult
import app.model.CallDetails
import app.model.CallLogContact
import app.model.OngoingCall
import app.result.Outcome
import kotlinx.coroutines.flow.Flow

/**
 * The phone's calls: the recent call log as a live list, one call by id, and the number of a call
 * in progress with its contact.
 */
interface CallRepository {
    suspend fun getCall(id: Long): Outcome<ValidationResult, CallDetails>
    fun getAllCalls(): Flow<List<CallLogContact>>
    suspend fun getOngoingCall(number: String?): OngoingCall
}
