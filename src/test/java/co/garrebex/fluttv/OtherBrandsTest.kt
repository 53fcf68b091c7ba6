/*
 * Drives each TV brand end to end against a local TV object started per test, whose servers listen
 * on loopback ports. System properties point the library's SSDP search at that TV, so
 * ConnectSdkImp, or TVConnectionService for Samsung, finds it, connects, pairs and sends commands.
 * Listener callbacks are recorded as strings in one shared event list. waitFor pumps the
 * Robolectric main looper until an expected event or a TV-side record appears, and fails with both
 * logs after 15 seconds. Each test runs discovery or builds the Device by hand, then connects,
 * pairs when asked, sends commands and checks what the TV recorded.
 */
package co.garrebex.fluttv

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.ConnectSdkImp
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import kotlinx.coroutines.runBlocking
import standin.ConnectSdkDevice
import standin.SonyTv
import standin.SamsungTv
import standin.FireTv
import com.connectsdk.discovery.DiscoveryManager
import co.garrebex.fluttv.service.firetv.AdbUtils
import standin.VizioTv
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.TVConnectionService
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.first
import standin.RokuTv
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.roku.data.MediaRokuType
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** The library's other brands, each through ConnectSdkImp against its stand-in device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherBrandsTest {
    /**
     * Callbacks can arrive on library threads while the test thread reads the list in waitFor, so
     * a copy-on-write list is used. Entries are "kind:detail" strings such as "found:LG:LG webOS
     * TV", and tests match them exactly.
     */
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Holds the last device reported found. Tests connect with found!!, so they must wait for a
     * found event first.
     */
    private var found: Device? = null
    /**
     * Cleanup actions, run in the order they were added after discovery stops: the media server
     * from setUp first, then each TV started by device().
     */
    private val stops = mutableListOf<() -> Unit>()
    private lateinit var sdk: ConnectSdkImp
    private lateinit var mediaUrl: String
    /**
     * The current TV's call log, kept only to print in waitFor's failure message. It is typed Any?
     * because each TV class supplies its own.
     */
    private var calls: Any? = null

    /**
     * Every callback that is not overridden goes to the no-op proxy from VizioManagerTest.recorder
     * and is ignored.
     */
    private val listener = object : Community.ManagerListener by VizioManagerTest.recorder() {
        // Records the brand type and name, and remembers the device so the test can connect to it.
        override fun notifyDeviceFound(deviceArg: Device) { events += "found:${deviceArg.deviceType}:${deviceArg.name}"; found = deviceArg }
        override fun notifyDeviceConnected(deviceArg: Device) { events += "connected" }
        override fun notifyPairRequire(pairCodeLength: Int) { events += "pair:$pairCodeLength" }
        override fun notifyAllowConnect(device: Device) { events += "allow" }
        override fun notifyError(message: String?) { events += "error:$message" }
        override fun notifyIsTV(isTV: Boolean) { events += "tv:$isTV" }
        override fun notifyChannelFound(channel: Community.TVApp) { events += "channel:${channel.id}" }
        override fun notifyVolumeState(infoArg: Community.VolumeInfo) { events += "volume:${infoArg.volume}" }
        override fun notifyMediaPlayState(infoArg: Community.StateInfo) { events += "playing:${infoArg.isPlaying}" }
        override fun notifyMediaSeeking(infoArg: Community.SeekingInfo) { events += "seek:${infoArg.position}" }
    }

    @Before
    fun setUp() {
        // Port 0 lets the OS pick a free port, which is read back through media.address.port for
        // the URL. Every request gets 500 zero bytes, so tests check fetchedBytes == 500 to see
        // the whole file was fetched.
        val media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/song.mp3") { it.sendResponseHeaders(200, 500); it.responseBody.use { out -> out.write(ByteArray(500)) } }
            start()
        }
        stops += { media.stop(0) }
        mediaUrl = "http://127.0.0.1:${media.address.port}/song.mp3"
        // The cast makes the test fail at once if the provider hands back any other
        // implementation.
        sdk = ConnectSDKProvider.provideConnectSDK(ApplicationProvider.getApplicationContext(), "YOUR_CAST_APP_ID") as ConnectSdkImp
        // Set before any discover or connect call, so no early event is missed.
        sdk.setManagerListener(listener)
    }

    @After
    fun tearDown() {
        // Discovery is stopped before the TVs' servers are closed by the stop actions.
        sdk.stopDiscover()
        stops.forEach { it() }
    }

    /**
     * Starts the TV, queues its stop and points SSDP at loopback and this TV's SSDP port, which
     * must happen before discover. Each call overwrites the port property, so only the last TV's
     * port remains; the all-brands test rewrites it as a list.
     */
    private fun <T : ConnectSdkDevice> device(tv: T): T = tv.also {
        calls = it.calls
        it.start()
        stops += { it.stop() }
        System.setProperty("connectsdk.ssdp.host", "127.0.0.1")
        System.setProperty("connectsdk.ssdp.port", it.ssdpPort.toString())
    }

    private fun waitFor(condition: () -> Boolean) {
        // Gives each condition 15 seconds.
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            // Under Robolectric, work posted to the main looper runs only when the test idles it.
            // Without this step, callbacks posted there would never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The condition is checked once more, so one met right at the deadline still passes.
        assertTrue("waited for a condition; events: $events; device calls: $calls", condition())
    }

    /**
     * Plays the 500-byte mp3 served by setUp, with loop and playlist off.
     */
    private fun play() = sdk.playMedia(Community.PlayMediaRequest(url = mediaUrl, mimeType = "audio/mpeg", title = "Song", description = "", icon = "", loop = false, inPlaylist = false))

    /**
     * LG is found over SSDP by its webOS search target. PIN pairing asks for an 8-digit code, the
     * TV's own pin is sent, and then keys, apps, media, volume and power-off are checked.
     */
    @Test
    fun lgPairsWithItsPinAndTakesKeysAppsMediaVolumeAndPowerOff() {
        // pairing = "PIN_CODE" makes the TV demand a pin before it accepts the connection.
        val tv = device(ConnectSdkDevice(name = "LG webOS TV", manufacturer = "LG Electronics",
            searchTarget = "urn:lge-com:service:webos-second-screen:1", pairing = "PIN_CODE"))
        // The filter maps each service name to its discovery provider; only webOS over SSDP is
        // searched here.
        sdk.discover(Community.DeviceFilter("lg", mapOf("WebOSTVService" to "SSDPDiscoveryProvider")))
        waitFor { "found:LG:LG webOS TV" in events }
        sdk.connect(found!!)
        waitFor { "pair:8" in events }
        sdk.sendPairKey(Community.PairKeyRequest(tv.pairingPin))
        // Both sides must agree: the library reports connected, and the TV saw the right pin.
        waitFor { "connected" in events && tv.paired }
        sdk.postCommand(Command.UP)
        sdk.postCommand(Command.VOLUME_UP)
        // The two commands are sent back to back, so the check scans the whole call log and does
        // not rely on their order.
        waitFor { tv.calls.any { it.startsWith("key/up") } && tv.calls.any { it.startsWith("volume/up") } }
        sdk.listApp()
        waitFor { "channel:netflix" in events }
        sdk.openApp(Community.TVApp("netflix", "Netflix", ""))
        waitFor { "netflix" in tv.launched }
        play()
        waitFor { tv.fetchedBytes == 500 }
        sdk.setVolume(Community.VolumeRequest(0.6))
        sdk.postCommand(Command.POWER)
        // Volume is compared within 1e-6 because 0.6 may not survive conversion exactly. Power-off
        // is checked in the same wait.
        waitFor { Math.abs(tv.volume - 0.6) < 1e-6 && !tv.poweredOn }
    }

    /**
     * Sony pairs with a pre-shared key. A wrong key must give an error, and the right one then
     * allows the connection, after which keys, text, apps, volume, seek and play/pause are
     * checked.
     */
    @Test
    fun sonyTakesItsPreSharedKeyThenKeysTextAppsVolumeAndPlayback() {
        val tv = device(SonyTv())
        // Resets the stored Sony token before connecting, since the test expects to be asked for a
        // key.
        runBlocking { MLConnectSDKStorage.instance.setSonyToken("") }
        // Sony connects through its Cast service, which is found by mDNS (no stand-in here): the
        // device is rebuilt from its marshalled form, as the repository does without discovery.
        sdk.connect(Device("bravia", "BRAVIA", DeviceType.SONY, "127.0.0.1", tv.dialPort.toString(), "Sony Corporation",
            "CastService", marshalled = tv.marshalled("CastService")))
        // The connection is reported first, and then a 4-digit key is asked for.
        waitFor { "connected" in events && "pair:4" in events }
        sdk.sendPairKey(Community.PairKeyRequest("1111"))
        // The wrong key "1111" must yield this exact error text. The right key is then sent on the
        // same connection.
        waitFor { "error:Wrong pre-shared key" in events }
        sdk.sendPairKey(Community.PairKeyRequest(tv.preSharedKey))
        waitFor { "allow" in events }
        sdk.postCommand(Command.UP)
        sdk.postCommand(Command.HOME)
        sdk.sendText(Community.SendTextRequest("abc"))
        sdk.openApp(Community.TVApp("netflix", "Netflix", ""))
        // Keys are compared as a set, so their order is not checked. Typed text accumulates in
        // tv.text.
        waitFor { tv.irccKeys.toSet() == setOf("Up", "Home") && tv.text.toString() == "abc" && "netflix" in tv.launched }
        sdk.listApp()
        waitFor { "channel:netflix" in events }
        sdk.setVolume(Community.VolumeRequest(0.3))
        sdk.seek(Community.SeekingInfo(60_000, 5_000))
        sdk.playPauseMedia()
        // Seek and play/pause are checked only by the prefix of the TV's recorded calls.
        waitFor { Math.abs(tv.volume - 0.3) < 1e-6 && tv.calls.any { it.startsWith("media/seek") } && tv.calls.any { it.startsWith("media/p") } }
    }

    /**
     * Chromecast has no SSDP search target, so its Device is built from the CastService marshalled
     * form. On connect the TV's volume of 0.25 is reported.
     */
    @Test
    fun chromecastConnectsAndCastsWithVolumePositionAndFrames() {
        val tv = device(ConnectSdkDevice(name = "Chromecast", manufacturer = "Google Inc.", searchTarget = null))
        sdk.connect(Device("cast", "Chromecast", DeviceType.CHROMECAST, "127.0.0.1", tv.dialPort.toString(), "Google Inc.",
            "CastService", marshalled = tv.marshalled("CastService")))
        waitFor { "connected" in events && "volume:0.25" in events }
        play()
        // Any seek event counts; its position is not checked.
        waitFor { tv.fetchedBytes == 500 && "playing:true" in events && events.any { it.startsWith("seek:") } }
        sdk.setVolume(Community.VolumeRequest(0.4))
        sdk.sendFrameData(Community.FrameInfo("https://example.org/frame"))
        // 0.4000000059604645 is the exact double of the Float nearest 0.4, so the reported level
        // is expected at single precision. The frame is checked as an iframe message in tv.text.
        waitFor { "volume:0.4000000059604645" in events && tv.text.contains("\"type\":\"iframe\"") }
    }

    /**
     * Roku is found over SSDP and connected. Keys, text, apps, photo and online media are checked,
     * and then retries against a TV that is off.
     */
    @Test
    fun rokuConnectsOverEcpAndTakesKeysTextAppsAndMedia() {
        val tv = device(RokuTv())
        sdk.discover(Community.DeviceFilter("roku", mapOf("RokuService" to "SSDPDiscoveryProvider")))
        waitFor { "found:ROKU:Roku Ultra" in events }
        sdk.connect(found!!)
        // The TV must also hold a non-empty set of authenticated clients.
        waitFor { "connected" in events && "tv:true" in events && tv.authenticated.isNotEmpty() }
        sdk.postCommand(Command.UP)
        sdk.sendText(Community.SendTextRequest("ab"))
        sdk.listApp()
        sdk.openApp(Community.TVApp("netflix", "Netflix", ""))
        // Text "ab" arrives as one key per character, Lit_a and Lit_b, next to the Up key.
        waitFor { tv.keys.containsAll(listOf("Up", "Lit_a", "Lit_b")) && "channel:netflix" in events && "netflix" in tv.launched }
        // A photo is fetched in full, and playing is reported.
        sdk.playMedia(MediaRoku(null, "Photo", mediaUrl, MediaRokuType.Photo))
        waitFor { tv.fetchedBytes == 500 && "playing:true" in events }
        // Online media needs the app's channel; one that isn't installed is asked of the channel store.
        sdk.playMedia(MediaRoku(null, "Video", mediaUrl, MediaRokuType.OnlineMedia, iconUrl = ""))
        waitFor { "11?contentID=570218" in tv.launched }
        // A TV that is off (its port drops each connection) is tried again after a pause, not at once over and over.
        tv.stop()
        // Counts the connections the library opens while the TV is off.
        var tries = 0
        // Port 8060 on loopback is taken over once the TV has stopped. Each connection is accepted
        // and closed at once, which stands for a TV that is off.
        ServerSocket(8060, 50, InetAddress.getByName("127.0.0.1")).use { off ->
            off.soTimeout = 200
            sdk.connect(found!!)
            val end = System.currentTimeMillis() + 2_000
            while (System.currentTimeMillis() < end) runCatching { off.accept().use { tries++ } }
        }
        // Disconnecting ends the retries before the assertion and before teardown.
        sdk.disconnect(found!!)
        // Ten tries in 2,000 ms would be one every 200 ms, so fewer than that means the retries
        // are spaced out.
        assertTrue("connections in two seconds: $tries", tries < 10)
    }

    /**
     * Samsung goes through TVConnectionService. Its token is stored and sent again on a later
     * connect, and socket keys, app launch, media and volume are checked.
     */
    @Test
    fun samsungIsAllowedWithATokenAndTakesSocketKeysAppsMediaAndVolume() {
        val tv = device(SamsungTv())
        // Resets the stored Samsung token, so the first connection goes without one.
        runBlocking { MLConnectSDKStorage.instance.setSamsungToken("") }
        // Opening an app on a Samsung TV takes the device, which only TVConnectionService offers.
        lateinit var service: TVConnectionService
        // Observable.create runs its lambda only on subscribe, so subscribe() is what assigns
        // service. Using service before this would hit an uninitialised lateinit.
        Observable.create<Pair<Device, Throwable?>> { service = TVConnectionService(it) }.subscribe()
        service.initContext(ApplicationProvider.getApplicationContext())
        service.setManagerListener(listener)
        // Found devices are passed to the listener by hand, which sets found.
        service.discoverDevices(DeviceType.SAMSUNG, mapOf("DLNAService" to "SSDPDiscoveryProvider")).subscribe { listener.notifyDeviceFound(it) }
        waitFor { "found:SAMSUNG:Samsung Q60" in events }
        service.connectDevice(found!!).subscribe({ events += "connected" }, {})
        waitFor { "connected" in events && "allow" in events && "channel:netflix" in events }
        // Reads the stored token afresh on each poll until it holds the TV's token.
        waitFor { runBlocking { MLConnectSDKStorage.instance.samsungToken.first() }.contains(tv.token) }
        service.postSocketCommand(SocketCommand.KEY_POWER)
        service.openChannel(found!!, "netflix").subscribe()
        // Arguments are positional. The empty error handler keeps a failed play from throwing.
        service.playMedia(mediaUrl, "audio/mpeg", "Song", "", "", false, false, "").subscribe({}, {})
        waitFor { "KEY_POWER" in tv.remoteKeys && "netflix" in tv.launched && "audio Song" in tv.playerContent && "playing:true" in events }
        // The image is checked only by a media/launch call in the TV's log.
        service.playMedia(mediaUrl, "image/jpeg", "Photo", "", "", false, false, "").subscribe({}, {})
        // With a tolerance of 1e-6, 0.7f read back from the TV still matches 0.7.
        service.setVolume(0.7f)
        waitFor { tv.calls.any { it.startsWith("media/launch") } && Math.abs(tv.volume - 0.7) < 1e-6 }
        service.disconnectDevice(found!!).subscribe({ events += "disconnected" }, {})
        waitFor { "disconnected" in events }
        service.connectDevice(found!!).subscribe({}, {})
        // The TV logs the token each client sent: the first connect sent "" and the reconnect sent
        // the token stored earlier.
        waitFor { tv.clientTokens.size == 2 }
        assertEquals(listOf("", tv.token), tv.clientTokens.toList())
    }

    /**
     * Fire TV is found through both its DIAL and its Fire TV entries, and connected over ADB.
     * Keys, text, app launch and media are checked.
     */
    @Test
    fun fireTvConnectsOverAdbAndRunsKeysTextAppsAndMedia() {
        val tv = device(FireTv())
        // Both services are searched, because the ADB address comes from the DIAL entry.
        sdk.discover(Community.DeviceFilter("firetv", mapOf("DIALService" to "SSDPDiscoveryProvider", "FireTVService" to "SSDPDiscoveryProvider")))
        waitFor { "found:FIRETV:Fire TV Stick" in events }
        // Its DIAL entry, which gives the ADB address, is found beside the Fire TV one (the search is
        // resumed should a stop of the library's have ended it first).
        waitFor { DiscoveryManager.getInstance().start(); DiscoveryManager.getInstance().allDevices.values.count { it.friendlyName == "Fire TV Stick" } == 2 }
        // The repository hears of the second entry through the main looper after the manager lists it.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The app's ADB key pair is made in the background when the library starts.
        waitFor { AdbUtils.readCryptoConfig(ApplicationProvider.getApplicationContext<Application>().filesDir) != null }
        // The app list is asked for before connecting. The channel event is awaited together with
        // the connection.
        sdk.listApp()
        sdk.connect(found!!)
        waitFor { "connected" in events && "channel:com.netflix.ninja" in events }
        sdk.postCommand(Command.RIGHT)
        sdk.sendText(Community.SendTextRequest("hi"))
        sdk.openApp(Community.TVApp("com.amazon.avod", "avod", ""))
        // Command.RIGHT arrives as keyevent 22, Android's KEYCODE_DPAD_RIGHT, in the TV's shell
        // log.
        waitFor { "input keyevent 22" in tv.shell && tv.text.toString() == "hi" && "com.amazon.avod" in tv.launched }
        play()
        waitFor { tv.fetchedBytes == 500 }
    }

    /**
     * Starts five brands at once and checks that one discovery run classes each device by its
     * brand.
     */
    @Test
    fun discoveringAllBrandsClassesEachDeviceByBrand() {
        val tvs = listOf(device(VizioTv()), device(ConnectSdkDevice(name = "LG webOS TV", manufacturer = "LG Electronics",
            searchTarget = "urn:lge-com:service:webos-second-screen:1")), device(RokuTv()), device(SamsungTv()), device(SonyTv()))
        // Each device() call overwrote the port property, so all five ports are written as one
        // comma-separated list.
        System.setProperty("connectsdk.ssdp.port", tvs.joinToString(",") { it.ssdpPort.toString() })
        sdk.discover(Community.DeviceFilter("all", mapOf("DIALService" to "SSDPDiscoveryProvider", "WebOSTVService" to "SSDPDiscoveryProvider",
            "RokuService" to "SSDPDiscoveryProvider", "DLNAService" to "SSDPDiscoveryProvider")))
        // Each found event must carry the right brand type and name.
        waitFor {
            events.containsAll(listOf("found:VIZIO:Living Room TV", "found:LG:LG webOS TV", "found:ROKU:Roku Ultra",
                "found:SAMSUNG:Samsung Q60", "found:SONY:BRAVIA"))
        }
    }
}
