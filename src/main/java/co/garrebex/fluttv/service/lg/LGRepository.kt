/*
 * Discovers, connects to and remote-controls LG webOS TVs through the Connect SDK, and reports
 * results through RxJava streams and through the Flutter-facing `Community.Api` and
 * `Community.ManagerListener` callbacks. `initContext` initializes the singleton
 * `DiscoveryManager`, which every other method reaches through `getInstance`. `discover` fills the
 * shared `listDevice`, and `connect` picks or builds a device from it. Once the device is ready,
 * `setUpServices` caches its capability objects. Media, key, channel and text methods act only
 * through those cached capabilities, and a call made before they are set does nothing. `playMedia`
 * subscribes `playStateListener`, which starts and stops a one-second timer that polls the
 * playback position while media is playing.
 */
package co.garrebex.fluttv.service.lg


import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableEmitter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.community.shouldPublicDevice
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.ChannelListException
import co.garrebex.fluttv.error.ChannelOpenException
import co.garrebex.fluttv.error.ConnectFailedException
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.error.PlayMediaException
import co.garrebex.fluttv.service.DeviceType

import com.connectsdk.core.AppInfo
import com.connectsdk.core.MediaInfo
import com.connectsdk.core.TextInputStatusInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.WebOSTVService
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.sessions.LaunchSession

import org.json.JSONException

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * `deviceEmitter` is shared with the caller and receives ready and disconnect events for connected
 * TVs. `listDevice` is also owned by the caller and is changed here: `discover` and `connect` add
 * to it, and `onDeviceRemoved` removes from it.
 */
class LGRepository(
    val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>,
    private val listDevice: MutableList<ConnectableDevice>
) {

    /**
     * The device whose capabilities were last cached by `setUpServices`. `connect` sets it at once
     * when the device is already connected, and otherwise sets it in `onDeviceReady`. `connect`
     * and `disconnect` compare its `ipAddress` with the requested address.
     */
    private var connectedDevice: ConnectableDevice? = null
    /**
     * The last device that `connect` started connecting because it was not yet connected;
     * `sendPairKey` sends the PIN to this device.
     */
    private var connectingDevice: ConnectableDevice? = null
    /**
     * This and the other capability fields below are assigned only by `setUpServices`, except
     * `deviceMediaControl`, which is also replaced by the control of each media launch in
     * `playMedia`.
     */
    private var deviceLauncher: Launcher? = null
    private var deviceMediaControl: MediaControl? = null
    private var deviceVolumeControl: VolumeControl? = null
    /**
     * Set to non-null by the first `registerDeviceService` call, and from then on it blocks any
     * further service registration.
     */
    private var currentDeviceType: DeviceType? = null
    private var devicePowerControl: PowerControl? = null
    private var deviceTextInputControl: TextInputControl? = null
    private var deviceMediaPlayer: MediaPlayer? = null

    /**
     * Makes `initContext` idempotent, so `DiscoveryManager.init` runs once per repository.
     */
    private var wasInitialized = false

    private var flutterApi: Community.Api? = null

    private var managerListener: Community.ManagerListener? = null

    private var deviceTVControl: TVControl? = null

    private var deviceKeyControl: KeyControl? = null


    /**
     * Session of the last media launch or browser launch. `closeMedia`, `stopBroadcast` and
     * `performCloseMedia` close it and reset it to null, and while it is null they send HOME or
     * BACK instead.
     */
    private var launchSession: LaunchSession? = null
    /**
     * Session of whatever app `openChannel` launched most recently. It is only read when the voice
     * app is about to be relaunched.
     */
    private var searchSession: LaunchSession? = null

    private var refreshTimer: Timer? = null
    /**
     * Period in milliseconds of the position poll in `startUpdating`; the first poll runs with no
     * delay.
     */
    private val REFRESH_INTERVAL_MS = 1000

    /**
     * Last state reported by `playStateListener`; `playPause` chooses between pause and play from
     * it.
     */
    private var mPlayState: MediaControl.PlayStateStatus = MediaControl.PlayStateStatus.Idle

    companion object {
        private const val TAG = "LGRepository"
    }

    fun setFlutterApi(flutterApi: Community.Api) {
        this.flutterApi = flutterApi
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Bridges device-level events to `deviceEmitter` as a `Device` paired with an error: null when
     * the device becomes ready, `DeviceDisconnectedException` when it drops. It stays attached
     * across connect attempts, unlike the per-attempt listener in `connect`. The port field is
     * always the literal "8060", and a missing model number or name becomes an empty string.
     */
    private val localConnectListener = object : ConnectableDeviceListener {
        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            device?.let {
                deviceEmitter.onNext(
                    Pair(
                        Device(
                            device.id,
                            device.friendlyName,
                            DeviceType.LG,
                            device.ipAddress,
                            "8060",
                            device.modelNumber ?: "",
                            device.modelName ?: "",
                            device.toJSONObject()
                        ),
                        DeviceDisconnectedException()
                    )
                )
            }
        }

        // Pairing and connection failures are left to the per-attempt listener that `connect` adds
        // next to this one.
        override fun onPairingRequired(
            device: ConnectableDevice?,
            service: DeviceService?,
            pairingType: DeviceService.PairingType?
        ) {

        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice?,
            added: MutableList<String>?,
            removed: MutableList<String>?
        ) {

        }

        override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {

        }

        override fun onDeviceReady(device: ConnectableDevice?) {
            device?.let {
                deviceEmitter.onNext(
                    Pair(
                        Device(
                            device.id,
                            device.friendlyName,
                            DeviceType.LG,
                            device.ipAddress,
                            "8060",
                            device.modelNumber ?: "",
                            device.modelName ?: "",
                            device.toJSONObject()
                        ),
                        null
                    )
                )
            }
        }
    }

    /**
     * Resolves the DTO to a `ConnectableDevice` by IP address. If no known device has that
     * address, one is built from the DTO and added to `listDevice`. If a known device does have
     * the address, the last match whose service class is WebOSTVService is used, and the Single
     * fails when no such match exists. The previous device is then dropped if it is at another
     * address. Finally the Single succeeds at once for an already connected device, or waits for
     * the listener callbacks after `connect()`.
     */
    fun connect(device: Device): Single<Boolean> {
        Timber.tag(TAG).d("${device.marshalled}")
        return Single.create { emitter ->
            Timber.tag(TAG).d("$listDevice")

            // Placeholder that stays in place only when no WebOSTVService match is found; the
            // address check in the else branch detects that case.
            var foundDevice: ConnectableDevice = ConnectableDevice()

            if (listDevice.none { it.ipAddress == device.address }) {
                foundDevice = deviceToConnectable(device)
                listDevice.add(foundDevice)
                // The filter carries a single WebOSTVService-to-SSDPDiscoveryProvider entry. It
                // has effect only if nothing has been registered before, because
                // `registerDeviceService` registers once.
                val filter = Community.DeviceFilter(
                    DeviceType.ALL.type, mapOf(
                        "WebOSTVService" to "SSDPDiscoveryProvider"
                    )
                )
                registerDeviceService(device.deviceType, filter.services)

                ConnectableDevice(device.marshalled)
                // Gives the freshly built device a service rebuilt from the marshalled JSON, since
                // a device created from the DTO has no service of its own to connect through.
                foundDevice.addService(
                    DeviceService.getService(device.marshalled)
                )
                Timber.tag(TAG).d("Device to connect: %s", foundDevice)
            } else {
                // The loop does not break, so when several entries share the address, the last
                // WebOSTVService one wins.
                listDevice.forEach {
                    if (it.ipAddress == device.address) {
                        if (it.getServiceClass() == "WebOSTVService") {
                            Timber.tag(TAG).d("$it connected: ${it.isConnected}")
                            foundDevice = it
                        }
                    }
                }
                if (foundDevice.ipAddress != device.address) {
                    emitter.onError(ConnectFailedException())
                    return@create
                }
            }

            // A device at the same address as the request is kept and reused. A device at a
            // different address has its listeners removed and is disconnected before the new
            // device takes its place.
            connectedDevice?.let { deviceWillBeDisconnected ->
                if (deviceWillBeDisconnected.ipAddress != device.address) {
                    deviceWillBeDisconnected.listeners.forEach {
                        connectedDevice?.removeListener(it)
                    }
                    deviceWillBeDisconnected.disconnect()
                }
            }

            // Already connected: capabilities are cached synchronously and no listeners are
            // attached, so `localConnectListener` is not re-added on this path.
            if (foundDevice.isConnected) {
                connectedDevice = foundDevice
                setUpServices(deviceToConnect = foundDevice)
                emitter.onSuccess(true)
            } else {
                // PIN pairing is requested, and `connectingDevice` is recorded so that
                // `sendPairKey` can deliver the code the user types.
                foundDevice.setPairingType(DeviceService.PairingType.PIN_CODE)
                connectingDevice = foundDevice
                // Clears every earlier listener so that only the two listeners added below receive
                // callbacks from this attempt.
                foundDevice.listeners.forEach {
                    foundDevice.removeListener(it)
                }
                foundDevice.addListener(
                    localConnectListener
                )
                // Per-attempt listener that settles this Single and forwards pairing requests; it
                // captures this call's emitter.
                foundDevice.addListener(object : ConnectableDeviceListener {
                    override fun onCapabilityUpdated(
                        device: ConnectableDevice?,
                        added: MutableList<String>?,
                        removed: MutableList<String>?
                    ) {
                        Timber.tag(TAG).i("onCapabilityUpdated")
                    }

                    // Reports the failure to Flutter under category "connect_device_fail", with
                    // device details when the SDK supplies the device, then fails the Single
                    // unless it was already disposed.
                    override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                        Timber.tag(TAG).e(error?.message)

                        flutterApi?.notifyConnectionError(
                            Community.ConnectionError().apply {
                                this.category = "connect_device_fail"
                                this.cause = error?.message
                                device?.let {
                                    this.device = it.toDTODevice()
                                    this.serviceType = it.getServiceClass()
                                }
                            })
                        if (!emitter.isDisposed) emitter.onError(ConnectFailedException())
                    }

                    // A disconnect before the device becomes ready fails the Single with
                    // `DeviceDisconnectedException`; after the Single has settled, only the
                    // logging happens.
                    override fun onDeviceDisconnected(device: ConnectableDevice?) {
                        Timber.tag(TAG).i(device?.toString())
                        if (!emitter.isDisposed) {
                            Timber.tag(TAG).i(device?.toString())
                            emitter.onError(DeviceDisconnectedException())
                        }
                    }

                    // The parameter shadows the `connectedDevice` field, so the field is written
                    // through `this@LGRepository`. A null device leaves the field null and fails
                    // the Single.
                    override fun onDeviceReady(connectedDevice: ConnectableDevice?) {
                        Timber.tag(TAG).d(connectedDevice.toString())
                        this@LGRepository.connectedDevice = connectedDevice

                        connectedDevice?.let {
                            setUpServices(deviceToConnect = it)
                            emitter.onSuccess(true)
                        } ?: emitter.onError(ConnectFailedException())
                    }

                    override fun onPairingRequired(
                        device: ConnectableDevice?,
                        service: DeviceService?,
                        pairingType: DeviceService.PairingType?
                    ) {
                        Log.i(
                            TAG,
                            "onPairingRequired: ${device?.toString()}, pairingType: $pairingType, flutterApi not null: ${flutterApi != null}"
                        )
                        // Only PIN pairing is forwarded, and it tells the manager listener to
                        // expect a code of `pairCodeLength` (8) characters; other pairing types
                        // are only logged.
                        if (pairingType == DeviceService.PairingType.PIN_CODE) {
                            Community.ApiResult().apply {
                                this.isSuccess = true
                            }
                            managerListener?.notifyPairRequire(pairCodeLength)
                        }
                    }

                }
                )
                // Connecting is asynchronous; the Single settles only when one of the listener
                // callbacks above fires.
                foundDevice.connect()
                Timber.tag(TAG).d(foundDevice.toString())
            }
        }
    }

    /**
     * Emits true only when the current device is at the given address, after removing its
     * listeners and disconnecting it. It emits false when there is no current device or the
     * addresses differ. `connectedDevice` and the cached capabilities keep their values either
     * way.
     */
    fun disconnect(device: Device): Single<Boolean> = Single.create { emitter ->
        connectedDevice?.let {
            if (it.ipAddress == device.address) {
                it.listeners.forEach {
                    connectedDevice?.removeListener(it)
                }
                it.disconnect()
                emitter.onSuccess(true)
                return@create
            }
        }
        emitter.onSuccess(false)
    }

    fun pair(device: Device): Observable<Any> = Observable.create { _ ->

    }

    /**
     * Has no effect until `connect` has started a connection to a device that was not yet
     * connected.
     */
    fun sendPairKey(key: String) {
        Timber.tag(TAG).d("sendPairingKey")
        connectingDevice?.sendPairingKey(key)
    }

    /**
     * Each subscription registers its own discovery listener, and disposing the subscription only
     * removes that listener. The shared `DiscoveryManager` keeps running until `stopDiscover` or
     * `onDestroy` stops it.
     */
    fun discover(deviceType: DeviceType, servicesMap: Map<String, String>): Observable<Device> =
        Observable.create { emitter ->
            registerDeviceService(deviceType, servicesMap)
            val discoveryListener = object : DiscoveryManagerListener {
                override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                    Log.d(TAG, "onDeviceAdded: ${device?.toString()}")
                    if (device != null) {
                        // LG devices (WebOSTVService with a manufacturer containing "lg") are both
                        // remembered in `listDevice` and emitted with `deviceType` LG.
                        if (device.isLGDevice()) {
                            listDevice.add(device)
                            val mapDevice = deviceConverter(device)
                            emitter.onNext(mapDevice)
                        } else if (device.shouldPublicDevice()) {
                            // A public device is reported only when an LG device with the same address is known
                            val knownDevice = listDevice.firstOrNull { c -> c.ipAddress == device.ipAddress }
                            if (knownDevice != null && knownDevice.isLGDevice()) {
                                // A device that is not LG passes through `deviceConverter`
                                // unchanged, so it keeps whatever type `toDTODevice` assigned.
                                val mapDevice = deviceConverter(device)
                                emitter.onNext(mapDevice)
                            }
                        }
                    }
                }

                override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
                    Timber.tag(TAG).i(device?.toString())
                }

                override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
                    Timber.tag(TAG).i(device?.toString())
                    // Keeps `listDevice` in step with discovery, so a later `connect` to that
                    // address builds a fresh device from the DTO.
                    device?.let { listDevice.remove(it) }
                }

                override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
                    Timber.tag(TAG).e(error?.message)
                    // A null error is only logged and does not terminate the stream.
                    error?.let { if (!emitter.isDisposed) emitter.onError(it) }
                }

            }
            // The listener is added before `start()` so that devices found right away are not
            // missed.
            DiscoveryManager.getInstance().addListener(discoveryListener)
            emitter.setCancellable { DiscoveryManager.getInstance().removeListener(discoveryListener) }
            DiscoveryManager.getInstance().start()
        }

    /**
     * Stops position polling and discovery; it does not disconnect the current device.
     */
    fun onDestroy() {
        stopUpdating()
        DiscoveryManager.getInstance().stop()
    }

    /**
     * Only the first call registers anything; every call records the device type. For LG with an
     * empty map, WebOSTVService over SSDP is registered. Otherwise each entry names classes in
     * Connect SDK packages: the entry "WebOSTVService" to "SSDPDiscoveryProvider" loads
     * com.connectsdk.service.WebOSTVService and
     * com.connectsdk.discovery.provider.SSDPDiscoveryProvider. An unknown name throws
     * `ClassNotFoundException`, and a class of the wrong kind throws `ClassCastException`. Any
     * type other than LG registers the SDK defaults.
     */
    private fun registerDeviceService(
        deviceType: DeviceType,
        servicesMap: Map<String, String>
    ) {
        if (currentDeviceType == null) {
            when (deviceType) {
                DeviceType.LG -> {
                    DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                    if (servicesMap.isEmpty()) {
                        DiscoveryManager.getInstance()
                            .registerDeviceService(
                                WebOSTVService::class.java,
                                SSDPDiscoveryProvider::class.java
                            )
                    } else {
                        servicesMap.forEach {
                            DiscoveryManager.getInstance()
                                .registerDeviceService(
                                    Class.forName("com.connectsdk.service.${it.key}") as Class<out DeviceService>,
                                    Class.forName("com.connectsdk.discovery.provider.${it.value}") as Class<out DiscoveryProvider>
                                )
                        }
                    }
                }

                else -> {
                    DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
                    DiscoveryManager.getInstance().registerDefaultDeviceTypes()
                }
            }
        }
        currentDeviceType = deviceType
    }

    /**
     * Polling is stopped when the method is called, not when the result is subscribed. On
     * subscription, the current media is closed unless the item is part of a playlist, then the
     * media is launched. The stream emits `Pair(true, session)` once and completes, or reports the
     * failure to Flutter and errors with `PlayMediaException`. Nothing is emitted when
     * `deviceMediaPlayer` is null.
     */
    fun playMedia(
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        inPlaylist: Boolean? = false
    ): Observable<Any> {
        stopUpdating()
        return Observable.create { emitter ->
            if (inPlaylist == null || !inPlaylist) {
                performCloseMedia()
                // `performCloseMedia` only starts an asynchronous close or HOME press, so this
                // blocks the subscribing thread for 500 ms before the new launch is sent.
                Thread.sleep(500)
            }

            val mediaInfo = MediaInfo.Builder(url, mimeType)
                .setTitle(title)
                .setDescription(description)
                .setIcon(icon)
                .build()
            deviceMediaPlayer?.playMedia(
                mediaInfo,
                loop,
                object : MediaPlayer.LaunchListener {
                    override fun onSuccess(mediaLaunchObject: MediaPlayer.MediaLaunchObject?) {
                        // The old duration is cleared to -1 so that position reports carry -1
                        // until `durationListener` fetches the new length when the Playing state
                        // arrives.
                        totalMilliSeconds = -1L
                        launchSession = mediaLaunchObject?.launchSession
                        // Later seek, play, pause, rewind and fast-forward commands go to the
                        // launched media's control instead of the one cached by `setUpServices`.
                        deviceMediaControl = mediaLaunchObject?.mediaControl

                        deviceMediaControl?.let {
                            // From here on, play-state changes drive the Flutter state updates and
                            // the position timer.
                            it.subscribePlayState(playStateListener)
                        }

                        emitter.onNext(Pair(true, launchSession))
                        deviceKeyControl?.back(null)
                        emitter.onComplete()
                    }

                    override fun onError(error: ServiceCommandError?) {
                        Timber.tag(TAG).e(error?.message)
                        // The category depends on the MIME type, matched with a case-sensitive
                        // substring test. Example: "video/mp4" gives cast_video_fail, "audio/mpeg"
                        // gives cast_audio_fail, and "image/jpeg" or any other type gives
                        // cast_photo_fail.
                        val connectionError = Community.ConnectionError().apply {
                            this.category =
                                if (mimeType.contains("video")) {
                                    "cast_video_fail"
                                } else if (mimeType.contains("audio")) {
                                    "cast_audio_fail"
                                } else "cast_photo_fail"
                            this.cause = error?.message
                            connectedDevice?.let {
                                this.device = it.toDTODevice()
                                this.serviceType = it.getServiceClass()
                            }
                        }
                        flutterApi?.notifyConnectionError(connectionError)
                        if (!emitter.isDisposed) emitter.onError(PlayMediaException())
                    }
                }
            )
        }
    }

    /**
     * Does nothing before `setUpServices` has found a volume control; a success is only logged and
     * a failure is ignored.
     */
    fun setVolume(volume: Float) {
        deviceVolumeControl?.let {
            it.setVolume(volume, object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    Timber.tag(TAG).i(result.toString())
                }

                override fun onError(error: ServiceCommandError?) {

                }

            })
        }
    }

    /**
     * Opens the URL in the TV browser only while the current device is connected. The resulting
     * session is stored in `launchSession`, so `stopBroadcast` or `closeMedia` can close it later;
     * a failure is only logged.
     */
    fun connectBroadcast(url: String) {
        connectedDevice?.let {
            if (it.isConnected) {
                it.launcher.launchBrowser(
                    url,
                    object : Launcher.AppLaunchListener {
                        override fun onSuccess(session: LaunchSession?) {
                            launchSession = session

                        }

                        override fun onError(error: ServiceCommandError?) {
                            Timber.tag(TAG).d(error?.message)
                        }

                    }
                )
            }
        }
    }

    /**
     * Connected with a session: the app is closed, and BACK is sent if closing fails. No session:
     * BACK is sent. A session exists but the device is not connected: nothing is sent. No current
     * device: nothing happens at all.
     */
    fun stopBroadcast() {
        connectedDevice?.let {
            if (it.isConnected && launchSession != null) {
                it.launcher.closeApp(launchSession, object : ResponseListener<Any?> {
                    override fun onSuccess(result: Any?) {
                        launchSession = null
                    }

                    override fun onError(error: ServiceCommandError?) {
                        Timber.tag(TAG).d(error?.message)
                        postCommand(Command.BACK)
                    }

                })

            } else if (launchSession == null) {
                postCommand(Command.BACK)
            }
        }
    }

    /**
     * With no session, HOME is pressed and true is emitted at once. Otherwise the session is
     * closed and cleared whether the close succeeds or fails: success emits true and completes,
     * while failure errors the stream with the SDK error.
     */
    fun closeMedia(): Observable<Boolean> = Observable.create { emitter ->
        if (this.launchSession == null) {
            postCommand(Command.HOME)
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            launchSession?.let {
                it.close(object : ResponseListener<Any?> {
                    override fun onSuccess(result: Any?) {
                        launchSession = null
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    override fun onError(error: ServiceCommandError?) {
                        launchSession = null
                        error?.let { emitter.onError(it) }
                    }

                })
            }
        }

    }

    /**
     * Uses whichever media control is current, either from `setUpServices` or from the last
     * `playMedia` launch; both success and failure are only logged.
     */
    fun seek(position: Long) {
        Timber.tag(TAG).d("seek")
        deviceMediaControl?.let {
            it.seek(position, object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    Timber.tag(TAG).d("seek success")

                }

                override fun onError(error: ServiceCommandError?) {
                    Timber.tag(TAG).d(error.toString())
                }

            })
        }
    }

    /**
     * True only when a current device exists, is connected, and reports the browser-launch
     * capability.
     */
    fun isSupportBrowser(): Boolean {
        return connectedDevice?.let {
            it.isConnected && it.hasCapability(Launcher.Browser_Params)
        } ?: false
    }

    /**
     * Stops the shared discovery; listeners added by `discover` stay registered until their
     * subscriptions are disposed.
     */
    fun stopDiscover() {
        DiscoveryManager.getInstance().stop()
    }

    /**
     * Converts the launcher's app list into `Channel(id, name, icon)` items and emits the list
     * once before completing. A null or empty app list emits an empty list. Failure reports
     * `ChannelListException`. Nothing is emitted when no launcher is cached.
     */
    fun listChannel(): Observable<List<Any?>> {
        Timber.tag(TAG).d(listDevice.toString())
        return Observable.create { emitter ->
            Timber.tag(TAG).d("$deviceLauncher")
            deviceLauncher?.let {
                it.getAppList(object : Launcher.AppListListener {
                    override fun onError(error: ServiceCommandError?) {
                        Timber.tag(TAG).e(error?.message)
                        if (!emitter.isDisposed) emitter.onError(ChannelListException())
                    }

                    override fun onSuccess(channels: MutableList<AppInfo>?) {
                        Timber.tag(TAG).d(channels.toString())

                        if (channels != null && channels.size != 0) {
                            // Apps with no raw JSON are left out, as are apps whose JSON lacks a
                            // required icon field, because `getString` throws `JSONException` for
                            // a missing key.
                            var listApp = mutableListOf<Channel>()
                            channels.forEach {
                                it.rawData?.let { raw ->
                                    try {
                                        Timber.tag(TAG).d(raw.toString())
                                        // The large icon is preferred, and "icon" is read only
                                        // when "largeIcon" exists but is empty.
                                        var icon: String = raw.getString("largeIcon")
                                        if (icon.isEmpty()) icon = raw.getString("icon")
                                        listApp.add(
                                            Channel(
                                                it.id,
                                                it.name,
                                                icon
                                            )
                                        )
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            emitter.onNext(listApp)
                            emitter.onComplete()
                        } else {
                            emitter.onNext(emptyList<Channel>())
                            emitter.onComplete()
                        }
                    }

                })
            }
        }
    }

    /**
     * Launches the app with the given id and completes without emitting a value. A failure is
     * reported to Flutter as "open_channel_fail" and errors with `ChannelOpenException`. Launching
     * the voice app first closes the last launched session and blocks the subscribing thread for
     * 500 ms.
     */
    fun openChannel(channelID: String): Observable<Boolean> = Observable.create { emitter ->
        // The voice search app has to be closed before it can be launched again
        if (channelID == "com.webos.app.voice" && searchSession != null) {
            searchSession?.close(object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    Timber.tag(TAG).e("Search app closed")
                }

                override fun onError(error: ServiceCommandError?) {
                    Timber.tag(TAG).e(error?.message)

                }

            })
            // The reference is dropped right after the close request is sent, without waiting for
            // its callback; only the sleep separates the close from the relaunch.
            searchSession = null
            Thread.sleep(500)
        }
        deviceLauncher?.launchApp(channelID, object : Launcher.AppLaunchListener {
            override fun onSuccess(session: LaunchSession?) {
                // Any successful launch is stored, so a later voice launch closes whichever app
                // `openChannel` opened last.
                searchSession = session
                emitter.onComplete()

            }

            override fun onError(error: ServiceCommandError?) {
                Timber.tag(TAG).e(error?.message)
                val connectionError = Community.ConnectionError().apply {
                    this.category = "open_channel_fail"
                    this.cause = error?.message
                    connectedDevice?.let {
                        this.device = it.toDTODevice()
                        this.serviceType = it.getServiceClass()
                    }
                }
                flutterApi?.notifyConnectionError(
                    connectionError
                )
                if (!emitter.isDisposed) emitter.onError(ChannelOpenException())
            }

        })
    }

    /**
     * Caches each capability of the ready device; any capability the device lacks is stored as
     * null. It also fetches the current volume, which is pushed on the Android main looper to both
     * listeners, and the mute state. `isMute` is stored inverted: a muted TV (true) leaves it
     * false, so the next MUTE command sends `setMute(false)`.
     */
    private fun setUpServices(deviceToConnect: ConnectableDevice) {

        deviceTVControl = deviceToConnect.getCapability(TVControl::class.java)

        devicePowerControl = deviceToConnect.getCapability(PowerControl::class.java)

        deviceKeyControl = deviceToConnect.getCapability(KeyControl::class.java)

        deviceVolumeControl = deviceToConnect.getCapability(VolumeControl::class.java)

        deviceVolumeControl?.getVolume(
            object : VolumeControl.VolumeListener {
                override fun onError(error: ServiceCommandError?) {

                }

                override fun onSuccess(currentVolume: Float?) {
                    currentVolume?.let {
                        Handler(Looper.getMainLooper()).post {
                            val volumeInfo = Community.VolumeInfo().apply {
                                this.volume = currentVolume.toDouble()
                            }
                            flutterApi?.notifyVolumeState(volumeInfo)
                            managerListener?.notifyVolumeState(volumeInfo)
                        }
                    }
                }
            }
        )

        deviceLauncher = deviceToConnect.getCapability(Launcher::class.java)

        deviceMediaControl = deviceToConnect.getCapability(MediaControl::class.java)

        deviceMediaPlayer = deviceToConnect.getCapability(MediaPlayer::class.java)

        deviceTextInputControl = deviceToConnect.getCapability(TextInputControl::class.java)

        deviceVolumeControl?.getMute(object : VolumeControl.MuteListener {
            override fun onError(error: ServiceCommandError?) {

            }

            override fun onSuccess(result: Boolean?) {
                result?.let { isMute = !it }
            }

        })


    }

    /**
     * Maps each remote `Command` to a call on the matching cached capability and does nothing when
     * that capability is null. Most commands share one listener that reports failures as
     * "press_remote_fail". Commands with no branch fall into the empty else.
     */
    fun postCommand(command: Command) {
        val toDispose = object : ResponseListener<Any?> {
            override fun onSuccess(result: Any?) {
                Timber.tag("ChromeCastRepository").i("Command sent")
            }

            override fun onError(error: ServiceCommandError?) {
                val connectionError = Community.ConnectionError().apply {
                    this.category = "press_remote_fail"
                    this.cause = error?.message
                    connectedDevice?.let {
                        this.device = it.toDTODevice()
                        this.serviceType = it.getServiceClass()
                    }
                }
                flutterApi?.notifyConnectionError(
                    connectionError
                )
            }
        }
        when (command) {
            Command.LEFT -> deviceKeyControl?.left(toDispose)

            Command.RIGHT -> deviceKeyControl?.right(toDispose)

            Command.UP -> deviceKeyControl?.up(toDispose)

            Command.DOWN -> deviceKeyControl?.down(toDispose)

            // ENTER sends the ENTER key code, while OK uses the key control's own `ok()` call.
            Command.OK, Command.ENTER -> {
                if (command == Command.ENTER) deviceKeyControl?.sendKeyCode(
                    KeyControl.KeyCode.ENTER,
                    toDispose
                )
                else deviceKeyControl?.ok(toDispose)
            }

            Command.VOLUME_UP -> deviceVolumeControl?.volumeUp(toDispose)

            Command.VOLUME_DOWN -> deviceVolumeControl?.volumeDown(toDispose)

            Command.CH_UP -> deviceTVControl?.channelUp(toDispose)

            Command.CH_DOWN -> deviceTVControl?.channelDown(toDispose)

            Command.BACK -> deviceKeyControl?.back(toDispose)

            Command.HOME -> deviceKeyControl?.home(toDispose)

            Command.SEEK_BACKWARD -> deviceMediaControl?.rewind(toDispose)

            Command.SEEK_FORWARD -> deviceMediaControl?.fastForward(toDispose)

            Command.POWER -> devicePowerControl?.powerOff(toDispose)

            // PLAY and PAUSE use their own listeners only to record `isPlaying`; failures are
            // reported the same way as other keys.
            Command.PLAY -> deviceMediaControl?.play(object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    isPlaying = true
                }

                override fun onError(error: ServiceCommandError?) {
                    val connectionError = Community.ConnectionError().apply {
                        this.category = "press_remote_fail"
                        this.cause = error?.message
                        connectedDevice?.let {
                            this.device = it.toDTODevice()
                            this.serviceType = it.getServiceClass()
                        }
                    }
                    flutterApi?.notifyConnectionError(
                        connectionError
                    )
                }

            })

            Command.PAUSE -> deviceMediaControl?.pause(object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    isPlaying = false
                }

                override fun onError(error: ServiceCommandError?) {
                    val connectionError = Community.ConnectionError().apply {
                        this.category = "press_remote_fail"
                        this.cause = error?.message
                        connectedDevice?.let {
                            this.device = it.toDTODevice()
                            this.serviceType = it.getServiceClass()
                        }
                    }
                    flutterApi?.notifyConnectionError(
                        connectionError
                    )
                }

            })

            // PLAY_PAUSE acts on the last reported play state instead of `isPlaying`.
            Command.PLAY_PAUSE -> playPause()

            // Sends the stored `isMute` value and then flips it. Example: the TV starts muted, so
            // `isMute` is false; MUTE sends false to unmute, and `isMute` becomes true for the
            // next press.
            Command.MUTE -> deviceVolumeControl?.setMute(isMute, object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    isMute = !isMute
                }

                override fun onError(error: ServiceCommandError?) {
                    val connectionError = Community.ConnectionError().apply {
                        this.category = "press_remote_fail"
                        this.cause = error?.message
                        connectedDevice?.let {
                            this.device = it.toDTODevice()
                            this.serviceType = it.getServiceClass()
                        }
                    }
                    flutterApi?.notifyConnectionError(
                        connectionError
                    )
                }

            })

            Command.KEY_NUMBER_0 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_0,
                toDispose
            )

            Command.KEY_NUMBER_1 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_1,
                toDispose
            )

            Command.KEY_NUMBER_2 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_2,
                toDispose
            )

            Command.KEY_NUMBER_3 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_3,
                toDispose
            )

            Command.KEY_NUMBER_4 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_4,
                toDispose
            )

            Command.KEY_NUMBER_5 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_5,
                toDispose
            )

            Command.KEY_NUMBER_6 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_6,
                toDispose
            )

            Command.KEY_NUMBER_7 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_7,
                toDispose
            )

            Command.KEY_NUMBER_8 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_8,
                toDispose
            )

            Command.KEY_NUMBER_9 -> deviceKeyControl?.sendKeyCode(
                KeyControl.KeyCode.NUM_9,
                toDispose
            )

            Command.KEY_RED -> deviceKeyControl?.sendKeyCode(KeyControl.KeyCode.RED, toDispose)

            Command.KEY_GREEN -> deviceKeyControl?.sendKeyCode(KeyControl.KeyCode.GREEN, toDispose)

            Command.KEY_YELLOW -> deviceKeyControl?.sendKeyCode(KeyControl.KeyCode.YELLOW, toDispose)

            Command.KEY_BLUE -> deviceKeyControl?.sendKeyCode(KeyControl.KeyCode.BLUE, toDispose)

            // KEY_3D enables 3D and KEY_SMART disables it; no key code is sent for either.
            Command.KEY_3D -> deviceTVControl?.set3DEnabled(true, toDispose)

            Command.KEY_SMART -> deviceTVControl?.set3DEnabled(false, toDispose)

            Command.KEY_MENU -> deviceKeyControl?.sendKeyCode(KeyControl.KeyCode.MENU, toDispose)

            else -> {}
        }
    }

    /**
     * Pauses only in the Playing state and plays only in the Paused state. Any other state, such
     * as Idle, Buffering or Finished, sends nothing. Failures are ignored.
     */
    private fun playPause() {
        if (mPlayState == MediaControl.PlayStateStatus.Playing) {
            deviceMediaControl?.pause(object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    isPlaying = false
                }

                override fun onError(error: ServiceCommandError?) {

                }

            })
        } else if (mPlayState == MediaControl.PlayStateStatus.Paused) {
            deviceMediaControl?.play(object : ResponseListener<Any?> {
                override fun onSuccess(result: Any?) {
                    isPlaying = true
                }

                override fun onError(error: ServiceCommandError?) {

                }

            })
        }
    }

    /**
     * Code length passed to `notifyPairRequire` when a PIN is requested.
     */
    private var pairCodeLength: Int = 8
    /**
     * Holds the value that the next MUTE command will send. It starts as true until `getMute`
     * answers in `setUpServices`.
     */
    private var isMute: Boolean = true
    private var isPlaying: Boolean = true

    /**
     * Records each state in `mPlayState` and pushes a `StateInfo` to both listeners. Playing
     * restarts the position timer and, when supported, fetches the duration. Finished stops the
     * timer, blocks the callback thread for one second, then sends a -1/-1 seeking update. Paused
     * and all other states stop the timer.
     */
    private val playStateListener = object : MediaControl.PlayStateListener {
        override fun onSuccess(state: MediaControl.PlayStateStatus?) {
            Timber.tag(TAG).d(state.toString())
            state?.let {
                mPlayState = it
                val stateInfo = Community.StateInfo().apply {
                    // Buffering also counts as playing for the UI. For example, Buffering gives
                    // `isPlaying` true and `isFinish` false.
                    isPlaying =  it == MediaControl.PlayStateStatus.Playing || it == MediaControl.PlayStateStatus.Buffering
                    isFinish = it == MediaControl.PlayStateStatus.Finished
                }
                flutterApi?.notifyMediaPlayState(stateInfo)
                managerListener?.notifyMediaPlayState(stateInfo)

                when (it) {
                    MediaControl.PlayStateStatus.Playing -> {
                        startUpdating()
                        deviceMediaControl?.let {
                            // The duration is requested again on every Playing notification, for
                            // example after each resume.
                            if (connectedDevice?.hasCapability(MediaControl.Duration) == true) {
                                deviceMediaControl?.getDuration(durationListener)
                            }
                        }
                    }

                    MediaControl.PlayStateStatus.Finished -> {
                        stopUpdating()

                        val seekingInfo = Community.SeekingInfo().apply {
                            // Inside `apply`, these names resolve to the `SeekingInfo` properties,
                            // so the repository's own `totalMilliSeconds` is left unchanged here.
                            totalMilliSeconds = -1
                            position = -1
                        }
                        Thread.sleep(1000)
                        flutterApi?.notifyMediaSeeking(seekingInfo)
                        managerListener?.notifyMediaSeeking(seekingInfo)
                    }

                    MediaControl.PlayStateStatus.Paused -> {
                        stopUpdating()
                    }

                    else -> {
                        stopUpdating()
                    }
                }
            }
        }

        override fun onError(error: ServiceCommandError?) {
            Timber.tag(TAG).e(error?.message)
        }

    }
    /**
     * Media length reported by `durationListener`; it is -1 until a duration arrives and is reset
     * by each successful `playMedia` launch.
     */
    private var totalMilliSeconds: Long = -1

    private val durationListener = object : MediaControl.DurationListener {
        override fun onSuccess(total: Long?) {
            // Logs the previous value, before the new total is stored.
            Timber.tag(TAG).d(totalMilliSeconds.toString())
            total?.let { totalMilliSeconds = total }
        }

        override fun onError(error: ServiceCommandError?) {
            Timber.tag(TAG).e(error?.message)
        }

    }

    /**
     * With a session, closes it asynchronously and clears it on either outcome. The elvis branch
     * runs only when there is no session, and then presses HOME.
     */
    private fun performCloseMedia() {
        launchSession?.close(object : ResponseListener<Any?> {
            override fun onSuccess(result: Any?) {
                launchSession = null
            }

            override fun onError(error: ServiceCommandError?) {
                launchSession = null
            }

        }) ?: postCommand(Command.HOME)
    }

    /**
     * Kept so that each `sendText` call can cancel the previous status subscription.
     */
    private var textInputSubscription: ServiceSubscription<TextInputControl.TextInputStatusListener>? = null

    fun sendText(text: String?) {
        // Replaces the previous status subscription with a new one on every call.
        textInputSubscription?.unsubscribe()
        textInputSubscription = deviceTextInputControl?.subscribeTextInputStatus(object : TextInputControl.TextInputStatusListener {
            override fun onSuccess(status: TextInputStatusInfo?) {

            }

            override fun onError(error: ServiceCommandError?) {

            }
        })
        // A null text is sent as an empty string, so the call always reaches the text input
        // control.
        if (text == null) {
            deviceTextInputControl?.sendText("")
        } else {
            deviceTextInputControl?.sendText(text)
        }
    }

    /**
     * Cancels any running timer first, so at most one poller exists. A new `Timer` thread then
     * runs the task immediately and every `REFRESH_INTERVAL_MS` after that. Each tick asks for the
     * position, when supported, and pushes it with the cached total. Example: a total of 120000
     * and a reported position of 30000 yield `SeekingInfo(120000, 30000)`.
     */
    private fun startUpdating() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer = null
        }

        refreshTimer = Timer()
        refreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                Log.d("LG", "Updating information")
                deviceMediaControl?.let {
                    if (connectedDevice?.hasCapability(MediaControl.Position) == true) {
                        deviceMediaControl?.getPosition(object : MediaControl.PositionListener {

                            override fun onError(error: ServiceCommandError?) {
                                Timber.tag(TAG).e(error.toString())
                            }

                            override fun onSuccess(currentPosition: Long?) {
                                Timber.tag(TAG).d(totalMilliSeconds.toString())
                                val seekingInfo = Community.SeekingInfo().apply {
                                    // The explicit qualifier is needed because the bare name
                                    // inside `apply` refers to the `SeekingInfo` property.
                                    totalMilliSeconds = this@LGRepository.totalMilliSeconds
                                    this.position = currentPosition
                                }

                                flutterApi?.notifyMediaSeeking(seekingInfo)
                                managerListener?.notifyMediaSeeking(seekingInfo)
                            }
                        })
                    }
                }
            }
        }, 0L, REFRESH_INTERVAL_MS.toLong())
    }

    /**
     * Safe to call repeatedly; it does nothing when no timer is running.
     */
    private fun stopUpdating() {
        if (refreshTimer == null) {
            return
        }

        refreshTimer!!.cancel()
        refreshTimer = null
    }

    /**
     * Must run before `discover`, `connect` or any other call that uses
     * `DiscoveryManager.getInstance`. It passes the application context, so the repository does
     * not hold on to an activity. Calls after the first are ignored.
     */
    fun initContext(context: Context) {
        if (wasInitialized) {
            return
        }

        DiscoveryManager.init(context.applicationContext)

        wasInitialized = true
    }

    /**
     * Forces `deviceType` to LG for LG devices and leaves all other devices as `toDTODevice`
     * produced them.
     */
    private fun deviceConverter(connectableDevice: ConnectableDevice): Device {
        return if (connectableDevice.isLGDevice()) {
            connectableDevice.toDTODevice().apply {
                this.deviceType = DeviceType.LG
            }
        } else {
            connectableDevice.toDTODevice()
        }
    }

    /**
     * Example: manufacturer "LG Electronics" lowercases to "lg electronics" and matches. A null
     * manufacturer, or any service other than WebOSTVService, gives false. `Locale.ROOT` keeps the
     * lowercasing independent of the phone's language.
     */
    private fun ConnectableDevice.isLGDevice(): Boolean {
        return if (getServiceClass() == "WebOSTVService" && this.manufacturer != null) this.manufacturer.lowercase(
            Locale.ROOT
        ).contains("lg")
        else false
    }

    /**
     * Rebuilds a bare device from the DTO fields. `serviceId` is read from the marshalled
     * "description" object. When that object is absent, `optJSONObject` returns null, the chained
     * call throws, and the catch assigns "webOS TV". When the object exists but has no
     * "serviceId", the result of `optString` is kept instead.
     */
    private fun deviceToConnectable(deviceToConnect: Device): ConnectableDevice {
        return ConnectableDevice().apply {
            try {
                this.serviceId =
                    deviceToConnect.marshalled.optJSONObject("description").optString("serviceId")
            } catch (e: Exception) {
                this.serviceId = "webOS TV"
            }
            this.id = deviceToConnect.id
            this.manufacturer = deviceToConnect.manufacturer
            this.modelNumber = deviceToConnect.modelNumber
            this.modelName = deviceToConnect.modelName
            this.ipAddress = deviceToConnect.address
            this.friendlyName = deviceToConnect.name
        }
    }
}
