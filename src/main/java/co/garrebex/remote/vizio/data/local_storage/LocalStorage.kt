/*
 * Persists one saved-boards string in a Preferences DataStore, with a Flow for reads and a suspend
 * function for writes.
 */
package co.garrebex.remote.vizio.data.local_storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LocalStorage(val context: Context) {

    companion object {
        private const val DATASTORE_NAME = "MLDataStorage"
        private val KEY_SAVED_BOARDS = stringPreferencesKey("savedBoards")
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = DATASTORE_NAME)

    fun getSavedBoards(): Flow<String> =
        context.dataStore.data.map { preferences ->
            preferences[KEY_SAVED_BOARDS] ?: ""
        }

    suspend fun setSavedBoards(board: String) {
        // edit suspends until the new value is written, replacing any earlier string.
        context.dataStore.edit { it[KEY_SAVED_BOARDS] = board }
    }


}
