package app.offlinedb.ui

import app.model.OfflineDatabase

/**
 * Callbacks the offline database UI sends to whatever handles downloads, updates and deletes.
 */
internal interface OfflineDbActions {
    fun onDownloadRequested(offlineDatabase: OfflineDatabase)

    fun onUpdateRequested()

    fun onDeleteRequested(offlineDatabase: OfflineDatabase)

    fun onRetryRequested()

    fun onRefresh()
}
