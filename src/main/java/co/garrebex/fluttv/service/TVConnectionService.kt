/*
 * Routes remote-control requests from one entry point to a brand-specific backend for each TV
 * family: Roku, Chromecast, Samsung, LG, Vizio, Fire TV and Sony. Discovery and connection choose
 * the backend from a device type and record it. Most later calls (media, text, keys, volume,
 * channels) are dispatched on that recorded type, so they do nothing until a connect or discover
 * call has set it. The brand repositories share one device list and the emitter passed to the
 * constructor, while the socket and manager helpers are shared singleton instances. An all-device
 * repository is created on request and, once it exists, connecting also switches the Connect SDK
 * pairing level.
 */
package co.garrebex.fluttv.service

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableEmitter


import android.content.Context

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.all.AllRepository
import co.garrebex.fluttv.service.chromecast.ChromeCastRepository
import co.garrebex.fluttv.service.firetv.FireTVRepository
import co.garrebex.fluttv.service.lg.LGRepository
import co.garrebex.fluttv.service.roku.RokuRepository
import co.garrebex.fluttv.service.roku.RokuSocket
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.samsung.SamsungRepository
import co.garrebex.fluttv.service.samsung.SamsungSmartViewService
import co.garrebex.fluttv.service.sony.SonyManager
import co.garrebex.fluttv.service.sony.SonyRepository
import co.garrebex.fluttv.service.vizio.VizioManager
import co.garrebex.fluttv.service.vizio.VizioRepository

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The emitter is not used directly here; it is handed to every brand repository so that all
 * discovery results reach the same stream.
 */
class TVConnectionService(val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>) : ConnectionService {
    private val TAG = "TVConnectionService"

    /**
     * The brand currently being controlled. Most command methods branch on this rather than on a
     * device argument, so a stale value sends commands to the wrong backend. NONE makes those
     * methods fall through to their empty or no-op branch.
     */
    private var _deviceType: DeviceType = DeviceType.NONE

    /**
     * One mutable list instance shared by all repositories, including the all-device repository,
     * so devices found by any of them are visible to the others.
     */
    private val listDevice = mutableListOf<ConnectableDevice>()
    private var rokuRepo: RokuRepository = RokuRepository(deviceEmitter, listDevice)
    /**
     * Singleton helpers such as this one are shared with any other holder of the same instance, so
     * the listener and address set here apply to them as well.
     */
    private var rokuSmart: RokuSocket = RokuSocket.instance
    private var chromecastRepo: ChromeCastRepository = ChromeCastRepository(deviceEmitter, listDevice)
    private var samsungRepo: SamsungRepository = SamsungRepository(deviceEmitter, listDevice)
    private var samsungSmart: SamsungSmartViewService = SamsungSmartViewService.instance
    private var vizioRepo: VizioRepository = VizioRepository(deviceEmitter, listDevice)
    private var vizioSmart: VizioManager = VizioManager.instance
    private var sonyRepo: SonyRepository = SonyRepository(deviceEmitter, listDevice)
    private var sonyManager: SonyManager = SonyManager.getInstance()
    private var lgRepo: LGRepository = LGRepository(deviceEmitter, listDevice)
    private var fireTVRepo: FireTVRepository = FireTVRepository(deviceEmitter, listDevice)

    /**
     * Stays null until initAllRepositoryContext runs. Its presence is also what enables the
     * pairing-level switch in connectDevice.
     */
    private var allRepository: AllRepository? = null
    /**
     * Kept so that the all-device repository, which may be created later, can receive the same
     * listener.
     */
    private var managerListener: Community.ManagerListener? = null

    /**
     * Runs only once: later calls are ignored while the repository exists, even with a different
     * context.
     */
    fun initAllRepositoryContext(context: Context) {
        if (allRepository == null) {
            allRepository = AllRepository(listDevice)
            allRepository?.initContext(context)
            // If no listener has been set yet, this returns without one. setManagerListener does
            // not forward to this repository afterwards, so setManagerListener must be called
            // before this method for the repository to get a listener.
            allRepository?.setManagerListener(managerListener ?: return)
        }

    }

    /**
     * Passes the same context to the repositories listed here and to the Vizio singleton. Call it
     * before discovery or connection.
     */
    override fun initContext(context: Context) {
        rokuRepo.initContext(context)
        chromecastRepo.initContext(context)
        samsungRepo.initContext(context)
        lgRepo.initContext(context)
        vizioRepo.initContext(context)
        fireTVRepo.initContext(context)
        vizioSmart.initContext(context)
    }

    /**
     * The same Flutter API instance is handed to each repository listed here.
     */
    override fun setFlutterApi(flutterApi: Community.Api) {
        chromecastRepo.setFlutterApi(flutterApi)
        rokuRepo.setFlutterApi(flutterApi)
        samsungRepo.setFlutterApi(flutterApi)
        lgRepo.setFlutterApi(flutterApi)
        vizioRepo.setFlutterApi(flutterApi)
        fireTVRepo.setFlutterApi(flutterApi)
    }

    /**
     * Stores the listener for initAllRepositoryContext and sets it on both the repositories and
     * the singleton helpers, so each can report back through one listener.
     */
    override fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
        lgRepo.setManagerListener(managerListener)
        rokuSmart.setManagerListener(managerListener)
        fireTVRepo.setManagerListener(managerListener)
        samsungRepo.setManagerListener(managerListener)
        samsungSmart.setManagerListener(managerListener)
        chromecastRepo.setManagerListener(managerListener)
        vizioRepo.setManagerListener(managerListener)
        vizioSmart.setManagerListener(managerListener)
        sonyManager.setManagerListener(managerListener)
        sonyRepo.setManagerListener(managerListener)
    }

    /**
     * Discovery results arrive through the returned Observable and through the shared emitter.
     */
    override fun discoverDevices(deviceType: DeviceType, services: Map<String, String>): Observable<Device> {
        // ALL leaves the recorded brand unchanged. For example, discovering ROKU and then ALL
        // keeps ROKU as the active type for commands.
        if (deviceType != DeviceType.ALL) {
            _deviceType = deviceType
        }
        return when (deviceType) {
            // Chromecast discovery is the only branch that is not given the device type.
            DeviceType.ROKU -> rokuRepo.discover(deviceType, services)
            DeviceType.CHROMECAST -> chromecastRepo.discover(services)
            DeviceType.SAMSUNG -> samsungRepo.discover(deviceType, services)
            DeviceType.LG -> lgRepo.discover(deviceType, services)
            DeviceType.VIZIO -> vizioRepo.discover(deviceType, services)
            DeviceType.FIRETV -> fireTVRepo.discover(deviceType, services)
            DeviceType.SONY -> sonyRepo.discover(deviceType, services)
            // Throws if initAllRepositoryContext has not been called first, because the repository
            // is still null.
            DeviceType.ALL -> allRepository!!.discover(deviceType, services)
            else -> Observable.empty()
        }
    }

    /**
     * The recorded brand is replaced before the branch runs, even if the connection later fails,
     * so later commands route to this device's backend.
     */
    override fun connectDevice(device: Device): Single<Boolean> {
        _deviceType = device.deviceType
        return when (device.deviceType) {
            DeviceType.ROKU -> {
                // Only when the all-device repository exists: Roku turns pairing OFF, while every
                // other brand below turns it ON.
                if (allRepository != null) DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.OFF
                // The socket helper receives the address before the repository connect starts, so
                // socket-based calls such as play/pause can reach the device.
                rokuSmart.initAddress(device.address)
                rokuRepo.connect(device)
            }

            DeviceType.CHROMECAST -> {
                if (allRepository != null) DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                chromecastRepo.connect(device)
            }

            DeviceType.SAMSUNG -> {
                if (allRepository != null) DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                // The socket connection runs in the background alongside the repository
                // connection. The returned Single reflects only samsungRepo.connect and does not
                // wait for the socket.
                GlobalScope.launch {
                    samsungSmart.connect(device, "Samsung Remote")
                }
                samsungRepo.connect(device)
            }

            DeviceType.LG -> {
                if (allRepository != null) DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                lgRepo.connect(device)
            }

            DeviceType.VIZIO -> {
                if (allRepository != null) DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                // As with Samsung, this connection runs on the IO dispatcher and is not part of
                // the returned Single's result.
                CoroutineScope(Dispatchers.IO).launch {
                    vizioSmart.connect(device, 7345)
                }
                vizioRepo.connect(device)
            }

            DeviceType.FIRETV -> {
                if (allRepository != null) DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                fireTVRepo.connect(device)
            }

            DeviceType.SONY -> {
                if (allRepository != null) DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                // The Sony manager connects in the background; only sonyRepo.connect decides the
                // returned result.
                CoroutineScope(Dispatchers.IO).launch {
                    sonyManager.connect(device)
                }
                sonyRepo.connect(device)
            }

            else -> {
                // Unsupported types return a Single that never emits or errors, so a subscriber
                // waits indefinitely rather than receiving false.
                Single.never()
            }
        }
    }

    /**
     * This overload takes the target device and works only for Samsung, where it launches the app
     * through the socket helper. For every other brand it returns an empty Observable that
     * completes at once.
     */
    override fun openChannel(device: Device, channelID: String): Observable<Boolean> {
        return when (_deviceType) {
            DeviceType.SAMSUNG -> {
                samsungSmart.launchApp(device, channelID)
            }
            else -> Observable.empty()
        }
    }

    /**
     * A null url is ignored. Brands without broadcast support here are skipped silently.
     */
    fun connectBroadcast(url: String?) {
        if (url != null) {
            when (_deviceType) {
                DeviceType.LG -> lgRepo.connectBroadcast(url)
                DeviceType.CHROMECAST -> chromecastRepo.connectBroadcast(url)
                DeviceType.SAMSUNG -> samsungRepo.connectBroadcast(url)
                else -> {}
            }
        }
    }

    /**
     * Routed by the given device's type rather than by the recorded one, so pairing can run before
     * connectDevice.
     */
    override fun pair(device: Device): Observable<Any> {
        return when (device.deviceType) {
            DeviceType.ROKU -> rokuRepo.pair(device)
            DeviceType.CHROMECAST -> chromecastRepo.pair(device)
            else -> Observable.empty()
        }
    }

    /**
     * The key goes to the backend for the recorded brand: the LG repository, or the Vizio or Sony
     * singleton helper.
     */
    override fun sendPairKey(key: String) {
        when (_deviceType) {
            DeviceType.LG -> lgRepo.sendPairKey(key)
            DeviceType.VIZIO -> vizioSmart.sendPairCode(key)
            DeviceType.SONY -> sonyManager.sendPreSharedKey(key)
            else -> {}
        }
    }


    /**
     * Routed by the given device's type. Every supported branch resets the recorded brand to NONE
     * before asking the backend, so commands issued while the disconnect is still in flight
     * already do nothing.
     */
    override fun disconnectDevice(device: Device): Single<Boolean> {
        return when (device.deviceType) {
            DeviceType.ROKU -> {
                _deviceType = DeviceType.NONE
                rokuSmart.disconnect()
                rokuRepo.disconnect(device)
            }

            DeviceType.CHROMECAST -> {
                _deviceType = DeviceType.NONE
                chromecastRepo.disconnect(device)
            }

            DeviceType.SAMSUNG -> {
                _deviceType = DeviceType.NONE
                // The Samsung socket is closed first, and the repository disconnect is called
                // without a device argument.
                samsungSmart.disconnect()
                samsungRepo.disconnect()
            }

            DeviceType.LG -> {
                _deviceType = DeviceType.NONE
                lgRepo.disconnect(device)
            }

            DeviceType.VIZIO -> {
                _deviceType = DeviceType.NONE
                vizioRepo.disconnect(device)
            }

            DeviceType.FIRETV -> {
                _deviceType = DeviceType.NONE
                fireTVRepo.disconnect(device)
            }

            DeviceType.SONY -> {
                _deviceType = DeviceType.NONE
                sonyRepo.disconnect(device)
            }

            else -> Single.never()
        }
    }

    /**
     * Only Roku and Chromecast handle this. For other brands the Observable completes without
     * emitting.
     */
    override fun openYoutube(
        contentID: String?,
        startTime: Float,
    ): Observable<Boolean> {

        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.openYoutube(contentID, startTime)
            DeviceType.CHROMECAST -> chromecastRepo.openYoutube(contentID, startTime)
            else -> Observable.empty()
        }
    }

    override fun openNetflix(contentID: String?): Observable<Boolean> {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.openNetflix(contentID)
            DeviceType.CHROMECAST -> chromecastRepo.openNetflix(contentID)
            else -> Observable.empty()
        }
    }

    override fun openHulu(contentID: String?): Observable<Boolean> {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.openHulu(contentID)
            DeviceType.CHROMECAST -> chromecastRepo.openHulu(contentID)
            else -> Observable.empty()
        }
    }

    override fun openBrowser(contentID: String?): Observable<Boolean> {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.openBrowser(contentID)
            DeviceType.CHROMECAST -> chromecastRepo.openBrowser(contentID)
            else -> Observable.empty()
        }
    }

    /**
     * For Vizio and Sony, channel launches go through the singleton helpers rather than the
     * repositories.
     */
    override fun openChannel(channelID: String): Observable<Boolean> {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.openChannel(channelID)
            DeviceType.CHROMECAST -> chromecastRepo.openChannel(channelID)
            DeviceType.LG -> lgRepo.openChannel(channelID)
            DeviceType.FIRETV -> fireTVRepo.openChannel(channelID)
            DeviceType.VIZIO -> vizioSmart.openChannel(channelID)
            DeviceType.SONY -> sonyManager.openChannel(channelID)
            else -> Observable.empty()
        }
    }

    /**
     * The only media call that covers all seven brands.
     */
    override fun closeMedia(): Observable<Boolean> {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.closeMedia()
            DeviceType.CHROMECAST -> chromecastRepo.closeMedia()
            DeviceType.SAMSUNG -> samsungRepo.closeMedia()
            DeviceType.LG -> lgRepo.closeMedia()
            DeviceType.VIZIO -> vizioRepo.closeMedia()
            DeviceType.FIRETV -> fireTVRepo.closeMedia()
            DeviceType.SONY -> sonyRepo.closeMedia()
            else -> Observable.empty()
        }
    }


    fun stopBroadcast() {
        when (_deviceType) {
            DeviceType.LG -> lgRepo.stopBroadcast()
            // Roku stops through both the repository and the socket helper; the Observable from
            // closeMedia is not subscribed here.
            DeviceType.ROKU -> {
                rokuRepo.closeMedia()
                rokuSmart.stopMedia()
            }
            DeviceType.CHROMECAST -> chromecastRepo.stopBroadcast()
            DeviceType.SAMSUNG -> samsungRepo.stopBroadcast()
            else -> {}
        }
    }

    override fun playPauseMedia() {
        when (_deviceType) {
            // Unlike postCommand, Vizio and Sony play/pause goes through their repositories, while
            // Roku goes through the socket helper.
            DeviceType.VIZIO -> vizioRepo.postCommand(Command.PLAY_PAUSE)
            DeviceType.SONY -> sonyRepo.postCommand(Command.PLAY_PAUSE)
            DeviceType.ROKU -> rokuSmart.sendPlayPause()
            DeviceType.CHROMECAST -> chromecastRepo.postCommand(Command.PLAY_PAUSE)
            else -> {}
        }
    }

    override fun playMedia(
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        inPlaylist: Boolean?,
        appName: String,
    ): Observable<Any> {
        return when (_deviceType) {
            DeviceType.CHROMECAST -> chromecastRepo.playMedia(url, mimeType, title, description, icon, loop, inPlaylist)
            DeviceType.SAMSUNG -> samsungRepo.playMedia(url, mimeType, title, description, icon, loop, inPlaylist)
            DeviceType.LG -> lgRepo.playMedia(url, mimeType, title, description, icon, loop, inPlaylist)
            DeviceType.VIZIO -> vizioRepo.playMedia(url, mimeType, title, description, icon, loop, inPlaylist)
            // An empty app name falls back to the repository's default app name
            DeviceType.FIRETV -> if (appName.isEmpty()) {
                fireTVRepo.playMedia(url, mimeType, title, description, icon, loop, inPlaylist)
            } else {
                fireTVRepo.playMedia(url, mimeType, title, description, icon, loop, inPlaylist, appName)
            }
            else -> Observable.empty()
        }
    }

    /**
     * A structured Roku media item is cast over the socket only while Roku is the recorded brand.
     * Otherwise the call does nothing.
     */
    override fun playMedia(mediaRoku: MediaRoku) {
        if (_deviceType == DeviceType.ROKU) {
            rokuSmart.cast(mediaRoku)
        }
    }

    /**
     * Roku is not listed, so seeking on Roku does nothing.
     */
    override fun seek(position: Long) {
        when (_deviceType) {
            DeviceType.CHROMECAST -> chromecastRepo.seek(position)
            DeviceType.LG -> lgRepo.seek(position)
            DeviceType.VIZIO -> vizioRepo.seek(position)
            DeviceType.SAMSUNG -> samsungRepo.seek(position)
            DeviceType.FIRETV -> fireTVRepo.seek(position)
            DeviceType.SONY -> sonyRepo.seek(position)
            else -> {}
        }
    }

    override fun sendText(text: String?) {
        when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.sendText(text)
            // For Chromecast, the text goes to the repository's assistant method rather than a
            // sendText method.
            DeviceType.CHROMECAST -> chromecastRepo.sendVoidAssistant(text)
            DeviceType.LG -> lgRepo.sendText(text)
            DeviceType.VIZIO -> vizioRepo.sendText(text)
            DeviceType.FIRETV -> fireTVRepo.sendText(text)
            DeviceType.SONY -> sonyManager.sendText(text)
            else -> {}
        }
    }

    override fun sendData(data: String) {
        if (_deviceType == DeviceType.CHROMECAST) {
            chromecastRepo.sendData(data)
        }
    }

    override fun postCommand(command: Command) {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.postCommand(command)
            DeviceType.CHROMECAST -> chromecastRepo.postCommand(command)
            DeviceType.LG -> lgRepo.postCommand(command)
            // Vizio and Sony commands go to the singleton helpers here, while Samsung uses its
            // repository. Socket-level Samsung commands use postSocketCommand instead.
            DeviceType.VIZIO -> vizioSmart.postCommand(command)
            DeviceType.FIRETV -> fireTVRepo.postCommand(command)
            DeviceType.SAMSUNG -> samsungRepo.postCommand(command)
            DeviceType.SONY -> sonyManager.postCommand(command)
            else -> {}
        }
    }

    /**
     * Only the raw command string from the socket command is forwarded, and only for Samsung.
     */
    override fun postSocketCommand(command: SocketCommand) {
        when (_deviceType) {
            DeviceType.SAMSUNG -> samsungSmart.postCommand(command.command)
            else -> {}
        }
    }

    /**
     * Volume is a Float handed through unchanged. Roku and Fire TV are not listed, so the call
     * does nothing for them.
     */
    override fun setVolume(volume: Float) {
        when (_deviceType) {
            DeviceType.CHROMECAST -> chromecastRepo.setVolume(volume)
            DeviceType.LG -> lgRepo.setVolume(volume)
            DeviceType.VIZIO -> vizioRepo.setVolume(volume)
            DeviceType.SAMSUNG -> samsungRepo.setVolume(volume)
            DeviceType.SONY -> sonyRepo.setVolume(volume)
            else -> {}
        }
    }

    /**
     * keyHold and keyRelease exist only for Roku and Chromecast. A hold should be paired with a
     * release for the same command.
     */
    override fun keyHold(command: Command) {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.keyHold(command)
            DeviceType.CHROMECAST -> chromecastRepo.keyHold(command)
            else -> {}
        }
    }

    override fun keyRelease(command: Command) {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.keyRelease(command)
            DeviceType.CHROMECAST -> chromecastRepo.keyRelease(command)
            else -> {}
        }
    }

    /**
     * Returns null, not an empty Observable, for unsupported brands, so callers must check for
     * null.
     */
    fun displayImage(url: String, mineType: String): Observable<Any>? {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.displayImage(url, mineType)
            // LG shows the image as media with an empty title, description and icon, no looping,
            // and inPlaylist set to true.
            DeviceType.LG -> lgRepo.playMedia(
                url,
                mineType,
                "",
                "",
                "",
                loop = false,
                inPlaylist = true
            )
            else -> null
        }
    }

    /**
     * Compares a type string rather than the recorded brand. Samsung and Chromecast always report
     * true, LG asks its repository, and any other string, including an unknown one, gives false.
     */
    fun isSupportBrowser(deviceType: String): Boolean {
        return when (deviceType) {
            DeviceType.LG.type -> lgRepo.isSupportBrowser()
            DeviceType.SAMSUNG.type -> true
            DeviceType.CHROMECAST.type -> true
            else -> false
        }
    }

    /**
     * The list element type is Any?, so each backend decides what a channel entry holds.
     */
    override fun listChannel(): Observable<List<Any?>> {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.listChannel()
            DeviceType.CHROMECAST -> chromecastRepo.listChannel()
            DeviceType.LG -> lgRepo.listChannel()
            DeviceType.FIRETV -> fireTVRepo.listChannel()
            DeviceType.VIZIO -> vizioSmart.listChannel()
            DeviceType.SONY -> sonyManager.listChannel()
            else -> Observable.empty()
        }
    }

    /**
     * Stops discovery in the repositories listed here. The all-device repository is stopped only
     * if it was created.
     */
    override fun stopDiscover() {
        this.chromecastRepo.stopDiscover()
        this.rokuRepo.stopDiscover()
        this.samsungRepo.stopDiscover()
        this.lgRepo.stopDiscover()
        this.vizioRepo.stopDiscover()
        this.fireTVRepo.stopDiscover()
        this.fireTVRepo.stopDiscover()
        this.allRepository?.stopDiscover()
    }

    /**
     * Any type other than Chromecast, including NONE, goes to the Fire TV repository.
     */
    override fun sendAdbConnect(device: Device): Observable<Any> {
        return if (device.deviceType == DeviceType.CHROMECAST) {
            chromecastRepo.sendAdbConnect(device)
        } else {
            fireTVRepo.sendAdbConnect(device)
        }
    }

    /**
     * Only the brand repositories are told to release resources. The singleton helpers and the
     * all-device repository are left as they are, so they outlive this instance.
     */
    override fun onDestroy() {
        rokuRepo.onDestroy()
        chromecastRepo.onDestroy()
        samsungRepo.onDestroy()
        lgRepo.onDestroy()
        vizioRepo.onDestroy()
        fireTVRepo.onDestroy()
        sonyRepo.onDestroy()
    }
}
