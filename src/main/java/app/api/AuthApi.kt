package app.api

import com.midavan.data.entity.ApiKeyEntity
import com.midavan.data.entity.IntegrityTokenEntity
import com.midavan.data.entity.NonceEntity

import zh.o_2

/**
 * Suspend functions: callers must run them from a coroutine.
 */
interface AuthApi {
    @o_2("api/android/getNonce")
    suspend fun getNonce(): NonceEntity

    @o_2("api/android/getApiKey")
    suspend fun getApiKey(
        @zh.a_2 body: IntegrityTokenEntity,
    ): ApiKeyEntity
}
