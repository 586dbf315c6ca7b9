package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrNullFlow(val upstream: Flow<Preferences>, val key: Preferences.Key<Any>) : Flow<Any?> {

    /**
     * Emits one value per upstream snapshot, null whenever the key is absent.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            collector.emit(it[key])
        }
    }

}
