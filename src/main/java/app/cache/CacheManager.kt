package app.cache

import app.comment.validation.ValidationResult
import app.errors.ErrorMapper
import app.support.CommentErrorAdapter
import java.io.IOException
import retrofit2.HttpException

/**
 * Maps a failed call to what the screens show: no connection (ValidationResult.Success, which the
 * screens answer with the "no internet connection" snackbar), the server's validation messages
 * for a rejected comment, or Unknown.
 */
class CacheManager(private val commentErrorAdapter: CommentErrorAdapter) : ErrorMapper {

    override fun map(throwable: Throwable): ValidationResult {
        return when (throwable) {
            is IOException -> ValidationResult.Success
            is HttpException -> {
                val messages = try {
                    throwable.response()?.errorBody()?.string()
                        ?.let { commentErrorAdapter.adapter.fromJson(it) }?.messages
                } catch (e: IOException) {
                    null
                } catch (e: RuntimeException) {
                    null
                }
                if (messages.isNullOrEmpty()) ValidationResult.Unknown
                else ValidationResult.CommentValidationFailure(messages.joinToString(". "))
            }
            else -> ValidationResult.Unknown
        }
    }
}
