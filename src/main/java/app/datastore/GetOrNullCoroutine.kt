/*
 * Reads a key's current value by blocking until the first snapshot arrives, giving null when the
 * key is absent.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

fun <T> DataStore<Preferences>.getOrNull(key: Preferences.Key<T>): T? = runBlocking {
    OrNullFlow(data, key).first()
}
