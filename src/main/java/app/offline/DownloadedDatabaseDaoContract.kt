/*
 * Declares the downloaded country databases: an observable list, insert, delete by country, and
 * blocking count and full read.
 */
package app.offline

import app.entity.DownloadedOfflineDatabaseEntity
import kotlinx.coroutines.flow.Flow

/**
 * DAO of downloaded_offline_databases (DownloadedDatabaseDao).
 */
interface DownloadedDatabaseDaoContract {
    fun downloadedDatabasesFlow(): Flow<List<DownloadedOfflineDatabaseEntity>>

    suspend fun insertDownloadedDatabase(entity: DownloadedOfflineDatabaseEntity)

    suspend fun deleteDownloadedDatabase(isoCountry: String)

    /**
     * Plain blocking call, unlike the suspend writes.
     */
    fun countDownloadedDatabases(): Int

    fun getAllDownloadedDatabases(): List<DownloadedOfflineDatabaseEntity>
}
