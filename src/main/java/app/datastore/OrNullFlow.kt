/*
 * Maps each preferences snapshot to the key's value, or to null when absent, and emits once per
 * snapshot, even if the value is unchanged.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrNullFlow<T>(val upstream: Flow<Preferences>, val key: Preferences.Key<T>) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        upstream.collect {
            collector.emit(it[key])
        }
    }

}
