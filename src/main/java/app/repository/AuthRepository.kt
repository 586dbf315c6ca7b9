/*
 * Declares the auth status check, which yields a Nonce, and the integrity-token exchange, which
 * yields an ApiKeyResponse; both fail with a ValidationResult.
 */
package app.repository

import app.comment.validation.ValidationResult
import app.model.ApiKeyResponse
import app.model.Nonce
import app.result.Outcome

interface AuthRepository {
    suspend fun getAuthStatus(): Outcome<ValidationResult, Nonce>
    suspend fun authenticate(integrityToken: String): Outcome<ValidationResult, ApiKeyResponse>
}
