/*
 * Implements AuthRepository over AuthApi. Each call runs on the IO dispatcher, passes the API's
 * reply through ResponseMapper into Outcome.Success, and turns anything thrown into
 * Outcome.Failure through ErrorMapper. getAuthStatus fetches a nonce, and authenticate exchanges
 * an integrity token for an api key response.
 */
package data.repository

import app.api.AuthApi
import app.comment.validation.ValidationResult
import app.errors.ErrorMapper
import app.mapping.ResponseMapper
import app.model.ApiKeyResponse
import app.model.Nonce
import app.repository.AuthRepository
import app.result.Outcome
import com.midavan.data.entity.IntegrityTokenEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The auth calls: a nonce for Play Integrity, then an api key for its token.
 */
class BlockingApiServiceImpl(
    private val authApi: AuthApi,
    private val errorDelegate: ErrorMapper,
    private val responseMapper: ResponseMapper,
) : AuthRepository {

    override suspend fun getAuthStatus(): Outcome<ValidationResult, Nonce> = withContext(Dispatchers.IO) {
        try {
            Outcome.Success(responseMapper.map(authApi.getNonce()))
        } catch (e: Throwable) {
            Outcome.Failure(errorDelegate.map(e))
        }
    }

    override suspend fun authenticate(integrityToken: String): Outcome<ValidationResult, ApiKeyResponse> =
        withContext(Dispatchers.IO) {
            try {
                // The raw token string is wrapped in IntegrityTokenEntity before getApiKey sends
                // it.
                Outcome.Success(responseMapper.map(authApi.getApiKey(IntegrityTokenEntity(integrityToken))))
            } catch (e: Throwable) {
                Outcome.Failure(errorDelegate.map(e))
            }
        }
}
