/*
 * Declares suspending Retrofit POST endpoints for listing offline databases and fetching their
 * updates, looking up a number with its comments, creating and reading comments, and uploading a
 * phone book. Retrofit builds the implementation and converts the request bodies and responses.
 */
package app.api

import com.midavan.data.entity.CommentRequestEntity
import com.midavan.data.entity.CommentResponseEntity
import com.midavan.data.entity.CreateCommentRequestEntity
import com.midavan.data.entity.CreateCommentResponseEntity
import com.midavan.data.entity.CreatePhoneBookRequestEntity
import com.midavan.data.entity.NumberAndCommentResponseEntity
import com.midavan.data.entity.NumberRequestEntity
import com.midavan.data.entity.OfflineDatabaseResponseEntity
import com.midavan.data.entity.UpdateOfflineDatabaseRequestEntity
import com.midavan.data.entity.UpdateOfflineDatabaseResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface CommentApi {
    @POST("api/android/offline/list")
    suspend fun getOfflineList(): List<OfflineDatabaseResponseEntity>

    /**
     * Sends the caller's list of offline database entries in one request body and gets back a list
     * of update responses.
     */
    @POST("api/android/offline/updates/get")
    suspend fun getOfflineUpdates(
        @Body databases: List<UpdateOfflineDatabaseRequestEntity>,
    ): List<UpdateOfflineDatabaseResponseEntity>

    @POST("api/android/numberAndComments")
    suspend fun getNumberAndComments(
        @Body q: NumberRequestEntity,
    ): NumberAndCommentResponseEntity

    @POST("api/android/comment/create")
    suspend fun createComment(
        @Body body: CreateCommentRequestEntity,
    ): CreateCommentResponseEntity

    /**
     * Returns Unit, so the caller sees only success or a thrown failure, and no response body is
     * read.
     */
    @POST("api/android/phonebook/create")
    suspend fun createPhoneBook(
        @Body body: CreatePhoneBookRequestEntity,
    )

    @POST("api/android/comment/get")
    suspend fun getComments(
        @Body body: CommentRequestEntity,
    ): List<CommentResponseEntity>
}
