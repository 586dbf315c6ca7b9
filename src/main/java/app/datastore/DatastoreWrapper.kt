package app.datastore

import app.model.ApplicationType
import kotlinx.coroutines.flow.Flow

/**
 * Reads are plain properties or flows, while every write, including clear, is a suspending call.
 */
interface DatastoreWrapper {
    val changes: Flow<Boolean>

    val applicationType: ApplicationType
    val count: Int
    val settings: Flow<ApplicationType>

    suspend fun updateTimeout(timeout: Long)

    val currentVersion: Int
    val name: String
    val enabled: Boolean
    val timeout: Long
    val ready: Boolean
    val closed: Boolean

    suspend fun setVersion(value: Int)
    suspend fun setSettings(value: ApplicationType)
    suspend fun setName(value: String)
    suspend fun setEnabled(value: Boolean)

    suspend fun clear()
    suspend fun setReady(value: Boolean)


}
