/*
 * Function object that forwards an available item's click to the receiver's download handler.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase

class AvailableDownloadClickReference(
  private val receiver: OfflineDbActions,
) : (OfflineDatabase) -> Unit {
  override fun invoke(item: OfflineDatabase) {
    receiver.onDownloadClick(item)
  }
}
