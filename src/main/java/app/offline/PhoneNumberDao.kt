package app.offline

import app.entity.PhoneNumberEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO of phone_numbers (PhoneNumberDaoImpl).
 */
interface PhoneNumberDao {
    suspend fun insertIgnoreAll(vararg entities: PhoneNumberEntity)

    suspend fun updateAll(vararg entities: PhoneNumberEntity)

    suspend fun insertOrReplaceAll(vararg entities: PhoneNumberEntity)

    suspend fun findByCountryAndNumber(isoCountry: String, nationalNumber: String): PhoneNumberEntity?

    /**
     * Inserts the number, or updates the stored row with the same key; PhoneNumberDaoImpl runs it
     * in one transaction.
     */
    suspend fun upsert(item: PhoneNumberEntity) {
        insertIgnoreAll(item)
        updateAll(item)
    }

    fun observeByCountryAndNumber(isoCountry: String, nationalNumber: String): Flow<PhoneNumberEntity?>

    fun observeAll(): Flow<List<PhoneNumberEntity>>
}
