/*
 * Declares lookups, inserts and deletes of offline phone numbers keyed by country and number; only
 * the bulk insert suspends.
 */
package app.offline

import app.entity.OfflinePhoneNumberEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO of offline_phone_numbers (OfflinePhoneNumberDao).
 */
interface OfflinePhoneNumberDaoContract {
    fun getOfflinePhoneNumber(isoCountry: String, phoneNumber: String): OfflinePhoneNumberEntity?

    suspend fun insertOfflinePhoneNumbers(phoneNumbers: List<OfflinePhoneNumberEntity>)

    fun deleteOfflinePhoneNumber(isoCountry: String, phoneNumber: String)

    /**
     * The nullable element lets the flow report that no matching row exists.
     */
    fun offlinePhoneNumberFlow(isoCountry: String, phoneNumber: String): Flow<OfflinePhoneNumberEntity?>

    fun deleteAllOfflinePhoneNumbers()

    fun deleteOfflinePhoneNumbersByCountry(isoCountry: String)
}
