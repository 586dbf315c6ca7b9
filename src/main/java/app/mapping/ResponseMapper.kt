package app.mapping

import app.model.ApiKeyResponse
import app.model.Nonce
import com.midavan.data.entity.ApiKeyEntity
import com.midavan.data.entity.NonceEntity

/**
 * Maps the auth endpoints' response entities to their models.
 */
class ResponseMapper {
    fun map(entity: NonceEntity) = Nonce(entity.nonce)
    fun map(entity: ApiKeyEntity) = ApiKeyResponse(entity.apiKey)
}
