/*
 * Checks the app's model rules: strict decoding, loose maps, encoded route arguments and the
 * conversion of maps to JSON.
 */
package co.garrebex.remote.vizio

import android.net.Uri
import co.garrebex.remote.vizio.data.remoteConfig.RemotePremiumBottomTab
import co.garrebex.remote.vizio.data.utils.JsonUtils
import co.garrebex.remote.vizio.navigation.ScreenName
import co.garrebex.remote.vizio.navigation.extensionDataRouter
import co.garrebex.remote.vizio.navigation.extensionRouter
import co.garrebex.remote.vizio.util.toJsonElement
import com.google.gson.Gson
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelRulesTest {

    @Test(expected = SerializationException::class)
    fun anUnknownKeyFailsDecoding() {
        // The extra key "x" must throw SerializationException, so the decoder rejects unknown
        // keys.
        JsonUtils.parseJsonToObject<RemotePremiumBottomTab>("""{"bottom_tab_cast":true,"bottom_tab_channel":false,"x":1}""")
    }

    @Test
    fun looseMapsKeepNumbersAsDoubles() {
        val map = JsonUtils.parseJsonToMap("""{"n":1,"o":{"b":true}}""")
        // Numbers come back as Double, so 1 reads as 1.0, and nested objects come back as maps.
        assertEquals(1.0, map["n"])
        assertEquals(mapOf("b" to true), map["o"])
    }

    @Test
    fun routesCarryTheirArgumentEncoded() {
        // The plain route is the template with a placeholder for its argument.
        assertEquals("whiteboard_screen?parametersArg={parametersArg}", ScreenName.WhiteboardScreen.extensionRouter())
        val route = ScreenName.WhiteboardScreen.extensionDataRouter(mapOf("id" to "a&b?"))
        // "&" is encoded, so the argument cannot split the query.
        assertFalse(route.substringAfter("parametersArg=").contains('&'))
        // Decoding the argument gives back Gson's JSON of the map.
        assertEquals(Gson().toJson(mapOf("id" to "a&b?")), Uri.decode(route.substringAfter("parametersArg=")))
    }

    @Test
    fun mapsBecomeJsonWithStringKeysOnly() {
        // The Int key 1 is dropped, and the Char 'x' becomes null in the array, as "[true,null]"
        // shows.
        val json = mapOf(1 to "a", "b" to 2, "c" to listOf(true, 'x')).toJsonElement() as JsonObject
        assertEquals(setOf("b", "c"), json.keys)
        assertEquals("[true,null]", json.getValue("c").toString())
        // A null value turns into JsonNull.
        assertEquals(JsonNull, null.toJsonElement())
    }
}
