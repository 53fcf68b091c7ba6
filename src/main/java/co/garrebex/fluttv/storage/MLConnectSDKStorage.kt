/*
 * Keeps per-platform connection tokens and a numeric pairing value in a preferences store,
 * exposing each as a Flow and writing each through a suspend setter. The shared instance in the
 * companion must have setup called before any property or setter is used. Each of them
 * dereferences store with !!, so it throws NullPointerException while store is null. Missing keys
 * read as an empty string, or as 0 for the pairing value.
 */
package co.garrebex.fluttv.storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import android.content.Context

import kotlinx.coroutines.flow.Flow

class MLConnectSDKStorage {
    /**
     * Stays null until setup runs, and is the one store every getter and setter goes through.
     */
    private var store: MLDataStore? = null

    fun setup(context: Context) {
        // A second call keeps the first store and ignores the new context.
        if (store != null) return
        store = MLDataStore(context)
    }

    companion object {
        // Keys for the properties.
        private val KEY_SAMSUNG_CONNECT_TOKEN = stringPreferencesKey("SamsungConnectToken")
        private val KEY_LIST_SAMSUNG_CONNECT_TOKEN = stringPreferencesKey("ListSamsungConnectToken")
        private val KEY_VIZIO_CONNECT_TOKEN = stringPreferencesKey("vizioConnectToken")
        private val KEY_SONY_CONNECT_TOKEN = stringPreferencesKey("sonyConnectToken")
        private val KEY_PAIRING_REQ_TOKEN = stringPreferencesKey("pairingReqToken")


        val instance = MLConnectSDKStorage()

        private fun readVizioToken(preferences: Preferences): String {
            val value = preferences[KEY_VIZIO_CONNECT_TOKEN]
            return if (value == null) "" else value
        }

        private fun writeVizioToken(
            token: String,
            editor: MutablePreferences
        ) {
            editor[KEY_VIZIO_CONNECT_TOKEN] = token
        }


        private fun readSamsungToken(preferences: Preferences): String {
            // Samsung tokens are read from and written to the key named ListSamsungConnectToken.
            val value = preferences[KEY_LIST_SAMSUNG_CONNECT_TOKEN]
            return if (value == null) "" else value
        }

        private fun writeSamsungToken(
            token: String,
            editor: MutablePreferences
        ) {
            editor[KEY_LIST_SAMSUNG_CONNECT_TOKEN] = token
        }


        private fun readSonyToken(preferences: Preferences): String {
            val value = preferences[KEY_SONY_CONNECT_TOKEN]
            return if (value == null) "" else value
        }

        private fun writeSonyToken(
            token: String,
            editor: MutablePreferences
        ) {
            editor[KEY_SONY_CONNECT_TOKEN] = token
        }

        private fun readPairingReqToken(preferences: Preferences): Int {
            val value = preferences[KEY_PAIRING_REQ_TOKEN]
            // The value is saved as text, so setPairingReqToken(42) stores "42" and this reads it
            // back as 42. Text that is not a whole number makes toInt throw NumberFormatException.
            return if (value!= null) value.toInt() else  0
        }
    }

    /**
     * Each access builds a new Flow from the store, mapped through the matching private reader.
     */
    val vizioToken: Flow<String>
        get() = store!!.getValue { readVizioToken(it) }

    val samsungToken: Flow<String>
        get() = store!!.getValue { readSamsungToken(it) }

    val sonyToken: Flow<String>
        get() = store!!.getValue { readSonyToken(it) }

    val pairingReqToken: Flow<Int>
        get() = store!!.getValue { readPairingReqToken(it) }

    suspend fun setVizioToken(token: String) {
        store!!.setValue { writeVizioToken(token, it) }
    }

    suspend fun setSamsungToken(token: String) {
        store!!.setValue { writeSamsungToken(token, it) }
    }

    suspend fun setSonyToken(token: String) {
        store!!.setValue { writeSonyToken(token, it) }
    }

    suspend fun setPairingReqToken(token: Int) {
        // Saves the number as its decimal string, the form readPairingReqToken parses back.
        store!!.setValue { preferences ->
            preferences[KEY_PAIRING_REQ_TOKEN] = token.toString()
        }
    }

}
