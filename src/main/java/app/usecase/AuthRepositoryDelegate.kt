/*
 * Adapts AuthRepository to the ContactLookupSource interface: a contact lookup by phone number is
 * passed to authenticate and its Outcome is returned unchanged.
 */
package app.usecase

import app.comment.validation.ValidationResult
import app.data.ContactLookupSource
import app.model.ApiKeyResponse
import app.repository.AuthRepository
import app.result.Outcome

class AuthRepositoryDelegate(private val authRepository: AuthRepository) : ContactLookupSource {
    override suspend fun lookupContact(phoneNumber: String): Outcome<ValidationResult, ApiKeyResponse> {
        return authRepository.authenticate(phoneNumber)
    }
}
