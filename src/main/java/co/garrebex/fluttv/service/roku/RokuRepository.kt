/*
 * Drives a Roku over ECP using a shared Retrofit client. Each call runs a suspending request
 * inside runBlocking in fromCallable, so work runs on whichever thread subscribes. Fire-and-forget
 * calls subscribe at once, so they block their caller and only log errors. discover keeps devices
 * that have a RokuService. Connecting keeps no state, and disconnect has nothing to undo.
 */
package co.garrebex.fluttv.service.roku

import android.content.Context
import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.ChannelListException
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.discoverDevices
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.roku.data.MediaRokuType
import co.garrebex.fluttv.service.roku.network.ApiRukoService
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.RokuService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.net.URLEncoder

/**
 * Roku through its External Control Protocol (HTTP on 8060, set up by RokuSocket.initAddress):
 * discovery by SSDP, keys, text, apps and launches; media goes through RokuSocket.
 */
class RokuRepository(
    val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>,
    private val listDevice: MutableList<ConnectableDevice>
) {
    private val TAG = "RokuRepository"
    private var flutterApi: Community.Api? = null
    private var wasInitialized = false

    /**
     * Read from the singleton on every use, so it always reflects the address RokuSocket last set.
     */
    private val client get() = ApiRukoService.instance.rokuClient

    fun initContext(context: Context) {
        // DiscoveryManager is initialised once per repository; stopDiscover checks the same flag.
        if (wasInitialized) return
        DiscoveryManager.init(context.applicationContext)
        wasInitialized = true
    }

    fun setFlutterApi(flutterApi: Community.Api) {
        this.flutterApi = flutterApi
    }

    fun discover(deviceType: DeviceType, services: Map<String, String>): Observable<Device> {
        if (services.isEmpty()) {
            DiscoveryManager.getInstance().registerDeviceService(RokuService::class.java, SSDPDiscoveryProvider::class.java)
        }
        return discoverDevices(services, listDevice, { it.getServiceByName("RokuService") != null }) {
            // The type is forced to ROKU because toDTODevice derives the type from the first
            // service.
            it.toDTODevice().apply { this.deviceType = DeviceType.ROKU }
        }
    }

    fun stopDiscover() {
        if (wasInitialized) DiscoveryManager.getInstance().stop()
    }

    /**
     * The device answers ECP once it is reachable; that answer is the connection.
     */
    fun connect(device: Device): Single<Boolean> = Single.fromCallable {
        // Success means a 2xx answer to the device-info query. Only then is the device sent on
        // deviceEmitter; a non-2xx answer gives false, and a network exception fails the Single.
        runBlocking { client.queryDeviceInfo() }.isSuccessful.also { ok ->
            if (ok) deviceEmitter.onNext(Pair(device, null))
        }
    }

    fun pair(device: Device): Observable<Any> = Observable.empty()

    fun disconnect(device: Device): Single<Boolean> = Single.just(true)

    /**
     * The value is whether the HTTP status was 2xx, so a refused command emits false rather than
     * an error.
     */
    private fun post(call: suspend () -> retrofit2.Response<*>): Observable<Boolean> = Observable.fromCallable {
        runBlocking { call() }.isSuccessful
    }

    fun postCommand(command: Command) {
        // Runs at once on the calling thread, and failures are only logged.
        post { client.keypress(command.cmd) }.subscribe({}, { Timber.tag(TAG).e(it) })
    }

    fun keyHold(command: Command) {
        // keyHold sends keydown, and keyRelease must send the matching keyup to end the press.
        post { client.keydown(command.cmd) }.subscribe({}, { Timber.tag(TAG).e(it) })
    }

    fun keyRelease(command: Command) {
        post { client.keyup(command.cmd) }.subscribe({}, { Timber.tag(TAG).e(it) })
    }

    /**
     * Each character is typed as a literal key.
     */
    fun sendText(text: String?) {
        // concatMap sends the characters one by one, in order. For example, "a&" sends Lit_a and
        // then Lit_%26. Empty or null text sends nothing, and one failure stops the rest.
        Observable.fromIterable(text.orEmpty().toList()).concatMap { c ->
            post { client.keypress("Lit_" + URLEncoder.encode(c.toString(), "UTF-8")) }
        }.subscribe({}, { Timber.tag(TAG).e(it) })
    }

    fun openChannel(channelID: String): Observable<Boolean> = post { client.launchApp(channelID) }

    fun openYoutube(contentID: String?, startTime: Float): Observable<Boolean> =
        post { client.launchApp(YOUTUBE, contentID?.let { mapOf("contentId" to it) } ?: emptyMap()) }

    fun openNetflix(contentID: String?): Observable<Boolean> = post { client.launchApp(NETFLIX) }

    fun openHulu(contentID: String?): Observable<Boolean> = post { client.launchApp(HULU) }

    /**
     * The browser is not offered here, so this emits false.
     */
    fun openBrowser(contentID: String?): Observable<Boolean> = Observable.just(false)

    /**
     * Closing media means pressing Home, which leaves any running app.
     */
    fun closeMedia(): Observable<Boolean> = post { client.keypress(Command.HOME.cmd) }

    fun displayImage(url: String, mineType: String): Observable<Any> = Observable.fromCallable {
        // The value true is emitted once the cast call returns without throwing.
        RokuSocket.instance.cast(MediaRoku(null, "", url, MediaRokuType.Photo, mimeType = mineType))
        true
    }

    /**
     * The device's app list: each <app id="...">name</app> of /query/apps, with its icon URL.
     */
    fun listChannel(): Observable<List<Any?>> = Observable.fromCallable {
        val response = runBlocking { client.queryApps() }
        // An empty body raises ChannelListException.
        val xml = response.body()?.string() ?: throw ChannelListException()
        val base = response.raw().request.url.let { "${it.scheme}://${it.host}:${it.port}" }
        // Only apps written as <app id="...">name</app> with a plain-text name match; a body with
        // none gives an empty list.
        Regex("<app id=\"([^\"]+)\"[^>]*>([^<]*)</app>").findAll(xml).map {
            Channel(it.groupValues[1], it.groupValues[2], "$base/query/icon/${it.groupValues[1]}")
        }.toList()
    }

    fun onDestroy() = stopDiscover()

    companion object {
        // App ids that openYoutube, openNetflix and openHulu pass to launchApp.
        private const val YOUTUBE = "837"
        private const val NETFLIX = "12"
        private const val HULU = "2285"
    }
}
