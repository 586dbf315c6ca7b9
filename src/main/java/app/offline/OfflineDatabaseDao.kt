package app.offline

import app.entity.OfflineDatabaseEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO of offline_databases (OfflineDatabaseDao2).
 */
interface OfflineDatabaseDao {
    fun offlineDatabasesFlow(): Flow<List<OfflineDatabaseEntity>>

    fun getOfflineDatabase(isoCountry: String): OfflineDatabaseEntity?

    suspend fun insertOfflineDatabases(databases: List<OfflineDatabaseEntity>)

    suspend fun deleteAll()

    /**
     * Replaces the whole list; OfflineDatabaseDao2 runs it in one transaction.
     */
    suspend fun replaceOfflineDatabases(databases: List<OfflineDatabaseEntity>) {
        deleteAll()
        insertOfflineDatabases(databases)
    }
}
