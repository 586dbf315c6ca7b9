/*
 * Converts any throwable into a ValidationResult.
 */
package app.errors

import app.comment.validation.ValidationResult

interface ErrorMapper {
    fun map(throwable: Throwable): ValidationResult
}
