/*
 * Gives each subclass one Preferences DataStore, created when the holder is constructed, with no
 * migrations and a scope on Dispatchers.IO that has its own Job.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class DataStoreHolder(val context: Context, val storeName: String) {

    // Preferences stored in files/datastore/<storeName>.preferences_pb
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        migrations = listOf(),
        scope = CoroutineScope(Dispatchers.IO + Job()),
    ) {
        // The file name comes from storeName, and DataStore allows only one active instance per
        // file, so two holders with the same storeName must not be live in one process.
        context.preferencesDataStoreFile(storeName)
    }

}
