package app.data

import app.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

interface PhoneNumberSource {
    /**
     * The stored number merged with the offline database and the user's own name.
     */
    operator fun invoke(isoCountry: String, numberNationalUri: String): Flow<PhoneNumber>
}
