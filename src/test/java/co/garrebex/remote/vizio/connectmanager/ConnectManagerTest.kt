/*
 * Drives one whole device session through the app's use case under Robolectric: discovery against
 * the local `tv` fake, connect with PIN pairing, channel and volume reads, a key press and app
 * launch, a cast from a local HTTP server, and then disconnect. Each step reads a flow's current
 * value through `now` and polls it with `waitFor`, which also drains the main looper so callbacks
 * posted there reach the flows. The steps must run in this order: the PIN goes out only after
 * pairing is requested, and casting needs a live connection.
 */
package co.garrebex.remote.vizio.connectmanager

import com.connectsdk.discovery.DiscoveryManager
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import co.garrebex.fluttv.ConnectSDKProvider
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.repository.ConnectSDKRepositoryImp
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.VizioTv
import java.net.InetSocketAddress

/** The connect manager as the app joins it: ConnectSDKUseCase over the repository, the service and the library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectManagerTest {
    private val tv = VizioTv().start()
    private val media = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/clip.mp4") { it.sendResponseHeaders(200, 800); it.responseBody.use { out -> out.write(ByteArray(800)) } }
        start()
    }

    @After
    fun tearDown() {
        tv.stop()
        media.stop(0)
    }

    /**
     * Polls `read` until `condition` holds or 15 seconds pass, idling the main looper between
     * reads. On a timeout, the assert message shows the last value read. On success, the value
     * that passed is returned so the caller can assert more on it.
     */
    private fun <T> waitFor(read: () -> T, condition: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 15_000
        var value = read()
        while (!condition(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            value = read()
        }
        assertTrue("waited; last value: $value", condition(value))
        return value
    }

    @Test
    fun listenerCallsBecomeTheFlowsTheScreensReadAndActionsReachTheTv() {
        // These are set before discover() runs so that the search targets the fake's SSDP port on
        // loopback.
        System.setProperty("connectsdk.ssdp.host", "127.0.0.1")
        System.setProperty("connectsdk.ssdp.port", tv.ssdpPort.toString())
        // A search that an earlier test's MainActivity left running in this sandbox ends first.
        runCatching { DiscoveryManager.getInstance().stop() }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val useCase = ConnectSDKUseCase(ConnectSDKRepositoryImp(ConnectSDKService(context, ConnectSDKProvider.provideConnectSDK(context, "YOUR_CAST_APP_ID"))))
        runBlocking { MLConnectSDKStorage.instance.setVizioToken("") }
        // Blocks until the flow emits and returns only that first value.
        fun <T> now(flow: kotlinx.coroutines.flow.Flow<T>) = runBlocking { flow.first() }

        useCase.discover()
        // single() also fails unless exactly one device was found.
        val device = waitFor({ now(useCase.deviceFound) }) { it.isNotEmpty() }.single()
        assertEquals("Living Room TV", device.name)
        useCase.stopDiscover()
        useCase.connectDevice(device)
        waitFor({ now(useCase.pairRequire()) }) { it == 4 }
        // tv.pin is set by the fake once pairing starts; the `!!` makes a missing PIN fail here.
        useCase.sendPaidCode(tv.pin!!)
        waitFor({ now(useCase.deviceConnected()) }) { it?.address == "127.0.0.1" }
        assertEquals(6, waitFor({ now(useCase.getChannel()) }) { it.size == 6 }.size)
        assertEquals(0.25, waitFor({ now(useCase.volumeInfo()) }) { it != null }!!.volume)

        useCase.postCommand(Command.CH_UP)
        useCase.openApp(Community.TVApp("6", "Vudu", ""))
        // Polls a pair so that both effects are checked together: the key press expected for CH_UP
        // is in the log and exactly one app was launched.
        waitFor({ tv.keys.toList() to tv.launchedApps.size }) { VizioTv.Key(8, 1, "KEYPRESS") in it.first && it.second == 1 }

        useCase.castVideoUrl(VideoInfo(url = "http://127.0.0.1:${media.address.port}/clip.mp4", title = "Clip", description = "", thumbnail = ""))
        waitFor({ now(useCase.mediaPlayState()) }) { it?.isPlaying == true }
        assertEquals(800, tv.fetchedBytes)
        waitFor({ now(useCase.mediaSeeking()) }) { it?.totalMilliSeconds == 60_000L }
        useCase.setVolume(Community.VolumeRequest(0.5))
        useCase.playPauseMedia(false)
        // The pair must match as a whole, so both the volume change and the pause must have
        // reached the fake.
        waitFor({ tv.volume to tv.playState }) { it == 0.5 to "Paused" }

        useCase.disconnectDevice()
        // deviceConnected emitting null is the sign that the disconnect finished.
        waitFor({ now(useCase.deviceConnected()) }) { it == null }
    }
}
