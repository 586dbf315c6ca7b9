/*
 * Declares Retrofit POST endpoints that fetch a nonce and exchange an integrity token body for an
 * API key.
 */
package app.api

import com.midavan.data.entity.ApiKeyEntity
import com.midavan.data.entity.IntegrityTokenEntity
import com.midavan.data.entity.NonceEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface AuthApi {
    @POST("api/android/getNonce")
    suspend fun getNonce(): NonceEntity

    @POST("api/android/getApiKey")
    suspend fun getApiKey(
        @Body body: IntegrityTokenEntity,
    ): ApiKeyEntity
}
