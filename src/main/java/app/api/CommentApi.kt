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

import zh.o_2

interface CommentApi {
    /**
     * No request body; the whole list comes back in one response.
     */
    @o_2("api/android/offline/list")
    suspend fun getOfflineList(): List<OfflineDatabaseResponseEntity>

    /**
     * All databases go in one request body, and all updates return together.
     */
    @o_2("api/android/offline/updates/get")
    suspend fun getOfflineUpdates(
        @zh.a_2 databases: List<UpdateOfflineDatabaseRequestEntity>,
    ): List<UpdateOfflineDatabaseResponseEntity>

    @o_2("api/android/numberAndComments")
    suspend fun getNumberAndComments(
        @zh.a_2 body: NumberRequestEntity,
    ): NumberAndCommentResponseEntity

    @o_2("api/android/comment/create")
    suspend fun createComment(
        @zh.a_2 body: CreateCommentRequestEntity,
    ): CreateCommentResponseEntity

    /**
     * No return type, so callers receive no response value.
     */
    @o_2("api/android/phonebook/create")
    suspend fun createPhoneBook(
        @zh.a_2 body: CreatePhoneBookRequestEntity,
    )

    /**
     * The result is a list, so callers must handle an empty one.
     */
    @o_2("api/android/comment/get")
    suspend fun getComments(
        @zh.a_2 body: CommentRequestEntity,
    ): List<CommentResponseEntity>
}
