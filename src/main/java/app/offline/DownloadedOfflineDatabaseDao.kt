package app.offline

import app.entity.PhoneNumberName
import kotlinx.coroutines.flow.Flow

/**
 * DAO of phone_number_names, the names the user gave numbers (DownloadedOfflineDatabaseDao_Impl).
 */
interface DownloadedOfflineDatabaseDao {
    fun getPhoneNumberName(isoCountry: String, numberNationalUri: String): Flow<PhoneNumberName?>

    fun getPhoneNumberNames(): Flow<List<PhoneNumberName>>

    suspend fun insert(name: PhoneNumberName)
}
