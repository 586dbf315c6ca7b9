package app.data

import app.comment.validation.ValidationResult
import app.result.Outcome

/**
 * Downloads one country's offline number file and stores its numbers (FetchOfflineDatabaseWorker).
 */
interface FetchOfflineDatabaseUseCase {
    suspend fun downloadCountryDatabase(isoCountry: String): Outcome<ValidationResult, Unit>
}
