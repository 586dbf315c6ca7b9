/*
 * Acts as an index-to-content-type function over items, always returning null; an index outside
 * items throws from the list lookup.
 */
package app.offlinedb.ui

import app.model.OfflineDatabase

internal class ItemAccessLambda(
    @Suppress("UNUSED_PARAMETER") contentType: (OfflineDatabase) -> Any?,
    private val items: List<OfflineDatabase>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
