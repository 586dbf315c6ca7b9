/*
 * Callbacks the offline database screen raises for downloads, deletes, updates, the drawer and
 * refresh.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase

interface OfflineDbActions {
    fun onDownloadClick(language: OfflineDatabase)

    fun onUpdateClick()

    fun onDeleteClick(language: OfflineDatabase)

    fun openDrawer()

    fun onRefresh()
}
