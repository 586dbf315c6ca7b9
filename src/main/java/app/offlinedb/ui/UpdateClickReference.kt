package app.offlinedb.ui

/**
 * This adapts onUpdateClick to the no-argument callback that OfflineDBTopBar expects.
 */
class UpdateClickReference(
  private val receiver: OfflineDbActions,
) : () -> Unit {
  override fun invoke() {
    receiver.onUpdateClick()
  }
}
