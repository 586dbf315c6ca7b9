/*
 * Function object that passes a clicked item to the receiver's delete handler.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase

class DeleteItemClickReference(
  private val receiver: OfflineDbActions,
) : (OfflineDatabase) -> Unit {
  override fun invoke(item: OfflineDatabase) {
    receiver.onDeleteClick(item)
  }
}
