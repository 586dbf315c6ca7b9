/*
 * Declares a suspending history load that returns an Outcome over ValidationResult and Nonce.
 */
package app.data

import app.comment.validation.ValidationResult
import app.model.Nonce
import app.result.Outcome

interface CallHistorySource {
  suspend fun loadHistory(): Outcome<ValidationResult, Nonce>
}
