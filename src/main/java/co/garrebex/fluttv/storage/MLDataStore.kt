/*
 * Wraps the single Preferences DataStore named MLDataStore, which the delegate keeps as one
 * instance per process. getValue maps its data flow through a reader, and setValue applies a
 * writer inside DataStore's edit transaction. Each reader therefore sees every later change as a
 * new emission.
 */
package co.garrebex.fluttv.storage

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.mlDataStore by preferencesDataStore(name = "MLDataStore")

/**
 * The kit's preferences store: reads map the stored preferences, writes edit them in one
 * transaction.
 */
class MLDataStore(context: Context) {
    private val dataStore = context.applicationContext.mlDataStore

    fun <T> getValue(read: (Preferences) -> T): Flow<T> = dataStore.data.map(read)

    suspend fun setValue(write: (MutablePreferences) -> Unit) {
        dataStore.edit(write)
    }
}
