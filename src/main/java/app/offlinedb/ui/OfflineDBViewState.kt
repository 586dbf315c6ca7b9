/*
 * Immutable screen state that starts in the progress state with empty lists; the subscription
 * collector changes it by copy, replacing only the downloaded and available lists.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase
import app.model.UpdateOfflineDatabase

data class OfflineDBViewState(
    val state: ContentState = ContentState.PROGRESS,
    val downloadedItems: List<OfflineDatabase> = emptyList(),
    val availableItems: List<OfflineDatabase> = emptyList(),
    val isRefreshing: Boolean = false,
    val availableUpdates: List<UpdateOfflineDatabase> = emptyList(),
    val downloadOfflineDatabase: OfflineDatabase? = null,
    val deleteOfflineDatabase: OfflineDatabase? = null,
    val updateOfflineDatabases: Boolean = false,
)

typealias OfflineDbViewState = OfflineDBViewState
