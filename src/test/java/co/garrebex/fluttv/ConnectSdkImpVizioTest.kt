/*
 * Runs ConnectSdkImp under Robolectric against VizioTv and a local HTTP server that serves a video
 * file. Each listener callback appends a tag string to events; waitFor polls those tags or the
 * TV's recorded state while running the main looper. The single test keeps the order the calls
 * need: discover, connect, pair with the TV's PIN, send keys, list and open apps, cast and control
 * media, then disconnect. setUp starts both servers before the SDK is made, and tearDown stops
 * them.
 */
package co.garrebex.fluttv

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.VizioTv
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The Vizio path as the app drives it: ConnectSdkImp against the stand-in TV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectSdkImpVizioTest {
    /**
     * Callbacks may append while waitFor reads; this list can be read while it is being written
     * to.
     */
    private val events = CopyOnWriteArrayList<String>()
    private lateinit var tv: VizioTv
    private lateinit var media: HttpServer
    private lateinit var sdk: ConnectSdkImp

    /**
     * Callbacks not overridden here fall through to VizioManagerTest.recorder().
     */
    private val listener = object : Community.ManagerListener by VizioManagerTest.recorder() {
        // Also keeps the device, which connect and disconnect need later.
        override fun notifyDeviceFound(deviceArg: Device) { events += "found:${deviceArg.name}@${deviceArg.address}"; found = deviceArg }
        override fun notifyDeviceConnected(deviceArg: Device) { events += "connected" }
        override fun notifyPairRequire(pairCodeLength: Int) { events += "pair:$pairCodeLength" }
        override fun notifyAllowConnect(device: Device) { events += "allow" }
        override fun notifyChannelFound(channel: Community.TVApp) { events += "channel:${channel.id}" }
        override fun notifyVolumeState(infoArg: Community.VolumeInfo) { events += "volume:${infoArg.volume}" }
        override fun notifyMediaPlayState(infoArg: Community.StateInfo) { events += "playing:${infoArg.isPlaying}" }
        override fun notifyMediaSeeking(infoArg: Community.SeekingInfo) { events += "seek:${infoArg.position}/${infoArg.totalMilliSeconds}" }
        override fun notifyDeviceDisconnected(deviceArg: Device?) { events += "disconnected" }
    }
    private var found: Device? = null

    @Before
    fun setUp() {
        tv = VizioTv().start()
        // Port 0 lets the system pick a free port; the handler sends 1000 zero bytes, the count
        // the test later expects the TV to have fetched.
        media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/video.mp4") { it.sendResponseHeaders(200, 1000); it.responseBody.use { out -> out.write(ByteArray(1000)) } }
            start()
        }
        // Point SSDP at loopback and the TV's port; both are set before the SDK is provided.
        System.setProperty("connectsdk.ssdp.host", "127.0.0.1")
        System.setProperty("connectsdk.ssdp.port", tv.ssdpPort.toString())
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Throws ClassCastException if the provider returns another implementation.
        sdk = ConnectSDKProvider.provideConnectSDK(context, "YOUR_CAST_APP_ID") as ConnectSdkImp
        runBlocking { MLConnectSDKStorage.instance.setVizioToken("") }
        sdk.setManagerListener(listener)
    }

    @After
    fun tearDown() {
        // Repeated here because a failing test can stop before its own stopDiscover.
        sdk.stopDiscover()
        tv.stop()
        media.stop(0)
    }

    /**
     * Polls for up to 15 s, running the main looper's queued work each time so posted callbacks
     * arrive, with 20 ms sleeps in between.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // On timeout the message lists every event seen, to show how far the flow got.
        assertTrue("waited for a condition; events: $events", condition())
    }

    @Test
    fun findsPairsControlsAndCastsToTheTv() {
        sdk.discover(Community.DeviceFilter("vizio", mapOf("CastService" to "CastDiscoveryProvider", "DIALService" to "SSDPDiscoveryProvider")))
        waitFor { "found:Living Room TV@127.0.0.1" in events }
        sdk.stopDiscover()

        sdk.connect(found!!)
        // The pair tag carries the pairing code length the TV asks for, here 4.
        waitFor { "connected" in events && "pair:4" in events }
        sdk.sendPairKey(Community.PairKeyRequest(tv.pin!!))
        // The volume 0.25 report arrives only after pairing with the TV's PIN.
        waitFor { "allow" in events && "volume:0.25" in events }

        sdk.postCommand(Command.VOLUME_UP)
        sdk.postCommand(Command.KEY_HULU)
        // Expects the volume key to be recorded as that Key and the app key to launch one app.
        waitFor { tv.keys.contains(VizioTv.Key(5, 1, "KEYPRESS")) && tv.launchedApps.size == 1 }

        sdk.listApp()
        // Six channel callbacks for one listApp call.
        waitFor { events.count { it.startsWith("channel:") } == 6 }
        sdk.openApp(Community.TVApp("34", "Netflix", ""))
        waitFor { tv.launchedApps.size == 2 }
        // The app id 34 reaches the TV as the APP_ID value "app-34".
        assertEquals("app-34", tv.launchedApps[1].get("APP_ID").asString)

        val url = "http://127.0.0.1:${media.address.port}/video.mp4"
        sdk.playMedia(Community.PlayMediaRequest(url = url, mimeType = "video/mp4", title = "Clip", icon = "", loop = false, description = "", inPlaylist = false))
        // Playback is proven by the TV reading all 1000 bytes plus the playing and 0/60000 seek
        // reports.
        waitFor { tv.fetchedBytes == 1000 && "playing:true" in events && "seek:0/60000" in events }
        sdk.playPauseMedia()
        waitFor { tv.playState == "Paused" && "playing:false" in events }
        sdk.seek(Community.SeekingInfo(60_000, 12_000))
        sdk.setVolume(Community.VolumeRequest(0.5))
        sdk.sendText(Community.SendTextRequest("news"))
        // The seek request's 12 000 ms, the 0.5 volume and the typed text must all reach the TV.
        waitFor { tv.position == 12_000L && tv.volume == 0.5 && tv.text.toString() == "news" }
        sdk.closeMedia()
        waitFor { tv.playState == "Idle" }

        sdk.disconnect(found!!)
        waitFor { "disconnected" in events }
    }
}
