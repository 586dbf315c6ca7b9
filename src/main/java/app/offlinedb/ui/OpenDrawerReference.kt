/*
 * Parameterless function object that calls the receiver's onOpenDrawer when invoked.
 */
package app.offlinedb.ui

class OpenDrawerReference(
  private val receiver: OfflineDbActions,
) : () -> Unit {
  override fun invoke() {
    receiver.onOpenDrawer()
  }
}
