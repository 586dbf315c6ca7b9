package app.data

import app.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

interface NullablePhoneNumberSource {
    /**
     * The stored number merged with the offline database and the user's own name; null while the
     * number is not stored.
     */
    suspend fun getPhoneNumber(isoCountry: String, phoneNumber: String): Flow<PhoneNumber?>
}
