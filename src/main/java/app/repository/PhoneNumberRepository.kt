package app.repository

import app.comment.validation.ValidationResult
import app.model.PhoneNumber
import app.result.Outcome
import kotlinx.coroutines.flow.Flow

interface PhoneNumberRepository {
    /**
     * Emits once the number is stored, and again on each change.
     */
    fun getPhoneNumber(isoCountry: String, numberNationalUri: String): Flow<PhoneNumber>

    val phoneNumbers: Flow<List<PhoneNumber>>

    fun getPhoneNumberNullable(isoCountry: String, numberNationalUri: String): Flow<PhoneNumber?>

    /**
     * Looks the number up on the server and stores it; the comments are not stored.
     */
    suspend fun fetchPhoneNumberWithoutComments(
        isoCountry: String,
        numberNationalUri: String
    ): Outcome<ValidationResult, PhoneNumber>

    /**
     * Looks the number up on the server and stores it with its comments.
     */
    suspend fun fetchPhoneNumberAndComments(
        isoCountry: String,
        numberNationalUri: String
    ): Outcome<ValidationResult, PhoneNumber>
}
