package app.repository

import androidx.paging.PagingData
import app.comment.validation.ValidationResult
import app.model.Comment
import app.model.PhoneNumber
import app.result.Outcome
import kotlinx.coroutines.flow.Flow

interface PhoneCommentRepository {
    /**
     * On success, the server's messages joined into one line.
     */
    suspend fun createComment(
        countryCode: String,
        phoneNumber: String,
        rank: Int,
        commentText: String
    ): Outcome<ValidationResult, String>

    /**
     * onSuccess gets the result of refetching the number when paging starts.
     */
    fun getCommentsPaging(
        countryCode: String,
        phoneNumber: String,
        onSuccess: (Outcome<ValidationResult, PhoneNumber>) -> Unit
    ): Flow<PagingData<Comment>>
}
