package app.data

import app.comment.validation.ValidationResult
import app.result.Outcome

/**
 * Applies one country's update file to its downloaded numbers (UpdateOfflineDatabaseWorker).
 */
interface UpdateOfflineDatabaseUseCase {
    suspend operator fun invoke(isoCountry: String): Outcome<ValidationResult, Unit>
}
