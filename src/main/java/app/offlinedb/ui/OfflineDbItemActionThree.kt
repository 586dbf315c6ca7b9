/*
 * Zero-argument action that hands its captured item to the stored click callback.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase

class OfflineDbItemActionThree(
  private val onItemClick: (OfflineDatabase) -> Unit,
  private val item: OfflineDatabase,
) : () -> Unit {
  override fun invoke() {
    onItemClick(item)
  }
}
