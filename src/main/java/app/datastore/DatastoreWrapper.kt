/*
 * Declares a settings store with plain properties for current values, flows for watching changes,
 * and suspending setters, so writes must run in a coroutine while reads need none.
 */
package app.datastore

import app.model.ApplicationType
import kotlinx.coroutines.flow.Flow

interface DatastoreWrapper {
    fun getChanges(): Flow<Boolean>

    val settings: ApplicationType?
    val count: Int
    fun getSettingsFlow(): Flow<ApplicationType?>

    suspend fun setTimeout(value: Long)

    val version: Int
    val name: String?
    val isEnabled: Boolean
    val timeout: Long
    val isReady: Boolean
    val isClosed: Boolean

    suspend fun setVersion(value: Int)
    suspend fun setSettings(value: ApplicationType)
    suspend fun setName(value: String)
    suspend fun setEnabled(value: Boolean)

    suspend fun clearIsClosed()
    suspend fun setReady(value: Boolean)


}
