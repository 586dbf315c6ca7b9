/*
 * Function object that passes a clicked item, unchanged, to the receiver's download handler.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase

class DownloadItemClickReference(
  private val receiver: OfflineDbActions,
) : (OfflineDatabase) -> Unit {
  override fun invoke(item: OfflineDatabase) {
    receiver.onDownloadClick(item)
  }
}
