/*
 * Checks that two local stores round-trip their values under Robolectric. SharePreferenceService
 * keeps flags, counters and the last connected device. LocalStorage keeps the saved boards JSON. A
 * second SharePreferenceService built on the same context has to read back what the first one
 * wrote, so the values come from the persisted preferences.
 */
package co.garrebex.remote.vizio.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.vizio.data.local_storage.LocalStorage
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStorageTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun preferencesKeepFlagsCountersAndTheLastDeviceWithItsMarshalledJson() {
        val prefs = SharePreferenceService(context)
        // These defaults assume empty preferences at the start of the test.
        assertFalse(prefs.isPremium())
        assertNull(prefs.getLastDeviceConnected)
        prefs.setIsPremium(true)
        prefs.setCountSession(3)
        val marshalled = JSONObject().put("services", JSONObject().put("class", "DIALService").put("port", 8008))
        prefs.setLastDeviceConnected(Device("1", "TV", DeviceType.VIZIO, "10.0.0.5", "8008", "VIZIO", "DIALService", marshalled = marshalled))
        val again = SharePreferenceService(context)
        assertTrue(again.isPremium())
        assertEquals(3, again.getCountSession)
        val device = again.getLastDeviceConnected!!
        assertEquals("10.0.0.5", device.address)
        assertEquals(DeviceType.VIZIO, device.deviceType)
        assertEquals(8008, device.marshalled.getJSONObject("services").getInt("port"))
    }

    @Test
    fun savedBoardsRoundTrip() = runBlocking {
        val storage = LocalStorage(context)
        // The raw JSON string goes in as text and must come back unchanged as the first emission
        // of getSavedBoards.
        storage.setSavedBoards("""[{"id":"b1"}]""")
        assertEquals("""[{"id":"b1"}]""", storage.getSavedBoards().first())
    }
}
