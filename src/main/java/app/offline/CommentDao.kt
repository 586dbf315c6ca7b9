package app.offline

import androidx.paging.PagingSource
import app.entity.CommentEntity

/**
 * DAO of comments (CommentDao2).
 */
interface CommentDao {
    fun pagedCommentsByPhone(phoneNumberId: String): PagingSource<Int, CommentEntity>

    suspend fun insertComments(vararg comments: CommentEntity)

    suspend fun deleteComments(phoneNumberId: String)

    /**
     * Replaces all comments of one number; CommentDao2 runs it in one transaction.
     */
    suspend fun replaceComments(phoneNumberId: String, comments: List<CommentEntity>) {
        deleteComments(phoneNumberId)
        insertComments(*comments.toTypedArray())
    }
}
