/*
 * Extension helpers read a key with a fallback, either as a flow or by blocking for the current
 * value, and write a key so that null removes it.
 */
package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

fun <T> DataStore<Preferences>.get(key: Preferences.Key<T>, default : T): T {
    // Blocks the calling thread until the first snapshot arrives, so the result is the value
    // stored now.
    return runBlocking {
        getFlow(key, default).first()
    }
}

fun <T> DataStore<Preferences>.getFlow(key: Preferences.Key<T>, default: T): Flow<T> {
    return data.map {
        // A missing key yields default.
        it[key] ?: default
    }
}

fun <T> MutablePreferences.set(key: Preferences.Key<T>, value: T?) {
    // Null removes the key, so a later get returns the default.
    if (value != null) this[key] = value
    else {
        this.remove(key)
    }
}

suspend fun <T> DataStore<Preferences>.updateValue(key: Preferences.Key<T>, value: T?) {
    // The change runs inside edit's read-modify-write transaction and suspends until it is
    // written.
    edit { it.set(key, value) }
}
