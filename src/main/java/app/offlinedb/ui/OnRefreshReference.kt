/*
 * Wraps an OfflineDbActions as a no-argument function that forwards to its onRefresh.
 */
package app.offlinedb.ui

internal class OnRefreshReference(private val receiver: OfflineDbActions) : Function0<Unit> {
    override fun invoke() {
        receiver.onRefresh()
    }
}
