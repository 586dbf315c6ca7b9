package app.data

import app.comment.validation.ValidationResult
import app.model.ApiKeyResponse
import app.result.Outcome

interface ContactLookupSource {
  /**
   * Suspends, so it must be called from a coroutine. The result is an Outcome over
   * ValidationResult and ApiKeyResponse.
   */
  suspend fun lookupContact(phoneNumber: String): Outcome<ValidationResult, ApiKeyResponse>
}
