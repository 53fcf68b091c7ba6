/*
 * Exercises the shared VizioManager against a local Vizio TV on port 7345. Connecting without a
 * stored token makes the TV ask for a 4-digit pin, and the right pin brings an allow event and a
 * saved auth token that later connects reuse. Listener events go into a blocking queue that next()
 * reads in arrival order, while effects on the TV are polled by waitFor. setUp clears the stored
 * token, so each test starts unpaired. The companion's recorder gives the no-op listener that
 * these and other tests delegate to.
 */
package co.garrebex.fluttv

import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.vizio.VizioManager
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.VizioTv
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VizioManagerTest {
    /**
     * next() returns null after 10 seconds without an event, and the assertEquals that follows
     * then fails.
     */
    private val events = LinkedBlockingQueue<String>()
    private lateinit var tv: VizioTv
    /**
     * One manager serves every test, so setUp gives it the context and this listener each time.
     */
    private val manager = VizioManager.instance
    private val device = Device("1", "Living room", DeviceType.VIZIO, "127.0.0.1", "7345", "VIZIO", "DIALService", JSONObject())

    /**
     * Only these four callbacks are recorded; all the others go to recorder's proxy.
     */
    private val listener = object : Community.ManagerListener by recorder() {
        override fun notifyPairRequire(pairCodeLength: Int) { events += "pair:$pairCodeLength" }
        override fun notifyAllowConnect(device: Device) { events += "allow:${device.name}" }
        override fun notifyError(message: String?) { events += "error:$message" }
        override fun reconnect() { events += "reconnect" }
    }

    @Before
    fun setUp() {
        tv = VizioTv().start()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        MLConnectSDKStorage.instance.setup(context)
        // Clears the token saved by an earlier test, so connect asks for a pin.
        runBlocking { MLConnectSDKStorage.instance.setVizioToken("") }
        manager.initContext(context)
        manager.setManagerListener(listener)
    }

    @After
    fun tearDown() = tv.stop()

    private fun next() = events.poll(10, TimeUnit.SECONDS)

    /**
     * Connects, expects the pin prompt and answers with the TV's current pin; the tests that
     * follow start paired.
     */
    private fun pair() {
        runBlocking { manager.connect(device, 7345) }
        assertEquals("pair:4", next())
        manager.sendPairCode(tv.pin!!)
        assertEquals("allow:Living room", next())
    }

    @Test
    fun pairsWithTheCodeAndSendsKeysAndAppLaunches() {
        pair()
        // Pairing stores exactly the token the TV issued.
        assertEquals(tv.authToken, runBlocking { MLConnectSDKStorage.instance.vizioToken.first() })
        manager.postCommand(Command.UP)
        manager.postCommand(Command.KEY_NUMBER_7)
        manager.postCommand(Command.KEY_NETFLIX)
        // Three commands give two key presses and one app launch, since KEY_NETFLIX launches an
        // app.
        waitFor { tv.keys.size == 2 && tv.launchedApps.size == 1 }
        assertEquals(setOf(VizioTv.Key(3, 8, "KEYPRESS"), VizioTv.Key(0, 55, "KEYPRESS")), tv.keys.toSet())
        assertEquals("app-34", tv.launchedApps.single().get("APP_ID").asString)
        val apps = manager.listChannel().blockingFirst()
        // The channel list read from the TV holds six apps.
        assertEquals(6, apps.size)
        assertTrue(manager.openChannel("19").blockingFirst())
        waitFor { tv.launchedApps.size == 2 }
        assertEquals("app-19", tv.launchedApps[1].get("APP_ID").asString)
    }

    @Test
    fun aWrongCodeReportsTheTvsDetail() {
        runBlocking { manager.connect(device, 7345) }
        assertEquals("pair:4", next())
        // Picks whichever of the two codes differs from the TV's pin, so the code is always wrong.
        manager.sendPairCode(if (tv.pin == "0000") "1111" else "0000")
        assertEquals("error:Incorrect PIN", next())
    }

    /**
     * A second connect while a pairing waits cancels it on the TV and starts a new one. Only the
     * new pin is then accepted.
     */
    @Test
    fun aBlockedPairingIsCancelledAndStartedAgain() {
        runBlocking { manager.connect(device, 7345) }
        assertEquals("pair:4", next())
        val firstPin = tv.pin
        runBlocking { manager.connect(device, 7345) }
        assertEquals("pair:4", next())
        assertTrue(tv.requests.contains("PUT /pairing/cancel"))
        manager.sendPairCode(tv.pin!!)
        assertEquals("allow:Living room", next())
        assertTrue(firstPin != null)
    }

    @Test
    fun aStoredTokenReconnectsWithoutACodeAndA403PairsAgain() {
        pair()
        runBlocking { manager.connect(device, 7345) }
        assertEquals("allow:Living room", next())
        waitFor { tv.keys.size == 2 }
        assertEquals(listOf(VizioTv.Key(5, 1, "KEYPRESS"), VizioTv.Key(5, 0, "KEYPRESS")), tv.keys.toList())
        tv.authToken = "revoked"
        manager.postCommand(Command.MUTE)
        // Both events are expected, in either order, so they are compared as a set.
        assertEquals(setOf("pair:4", "reconnect"), setOf(next(), next()))
        assertEquals("", runBlocking { MLConnectSDKStorage.instance.vizioToken.first() })
    }

    /**
     * Polls for up to 10 seconds without idling the main looper.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    companion object {
        /**
         * The proxy returns null for every call, so a listener built with "by recorder()" ignores
         * any callback it does not override.
         */
        fun recorder(): Community.ManagerListener = java.lang.reflect.Proxy.newProxyInstance(
            Community.ManagerListener::class.java.classLoader, arrayOf(Community.ManagerListener::class.java)
        ) { _, _, _ -> null } as Community.ManagerListener
    }
}
