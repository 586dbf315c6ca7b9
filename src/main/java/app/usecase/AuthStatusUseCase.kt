/*
 * Serves the repository's auth status as the history that any CallHistorySource caller loads.
 */
package app.usecase

import app.data.CallHistorySource
import app.repository.AuthRepository

class AuthStatusUseCase constructor(
    private val authRepository: AuthRepository
) :
    CallHistorySource {

    override suspend fun loadHistory() = authRepository.getAuthStatus()
}
