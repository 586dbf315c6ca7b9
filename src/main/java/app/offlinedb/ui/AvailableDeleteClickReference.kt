/*
 * Function object that forwards an available item's click to the receiver's delete handler.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase

class AvailableDeleteClickReference(
  private val receiver: OfflineDbActions,
) : (OfflineDatabase) -> Unit {
  override fun invoke(item: OfflineDatabase) {
    receiver.onDeleteClick(item)
  }
}
