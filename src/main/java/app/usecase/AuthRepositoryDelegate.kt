package app.usecase

import app.comment.validation.ValidationResult
import app.data.ContactLookupSource
import app.model.AuthUser
import app.repository.AuthRepository

/**
 * Fulfils ContactLookupSource by passing the number to authenticate unchanged.
 */
class AuthRepositoryDelegate(private val authRepository: AuthRepository) : ContactLookupSource {
    override suspend fun lookupContact(phoneNumber: String): ApiResult<ValidationResult, AuthUser> {
        return authRepository.authenticate(phoneNumber)
    }
}
