/*
 * Outcomes of comment validation: pending, success, blocked, ignored, unknown or a failure.
 * CommentValidationFailure carries a message.
 */
package app.comment.validation

sealed class ValidationResult {
	object Pending : ValidationResult()
	object Success : ValidationResult()
	sealed class Failure : ValidationResult()

	data class CommentValidationFailure(val message: String) : Failure()

	object Blocked : ValidationResult()
	object Ignored : ValidationResult()
	object Unknown : ValidationResult()
}
