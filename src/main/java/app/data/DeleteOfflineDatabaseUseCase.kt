package app.data

import app.comment.validation.ValidationResult
import app.result.Outcome

/**
 * Removes one country's downloaded numbers and its download record (DeleteOfflineDatabaseWorker).
 */
interface DeleteOfflineDatabaseUseCase {
    suspend operator fun invoke(isoCountry: String): Outcome<ValidationResult, Unit>
}
