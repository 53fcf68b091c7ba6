/*
 * Wraps Connect SDK discovery, connection and media control for Sony devices behind RxJava
 * streams. discover registers the service classes, starts DiscoveryManager and adds every
 * discovered ConnectableDevice to the shared listDevice, but it emits only devices that pass
 * checkSpecialDevice. connect uses that list to choose or rebuild a ConnectableDevice. When the
 * device is ready, setUpServices stores its capability objects in fields, and postCommand, seek,
 * setVolume, sendText and playMedia then act through those fields. Play-state callbacks start and
 * stop a one-second position poll that pushes SeekingInfo to flutterApi and managerListener.
 * DiscoveryManager.init is called only in initContext, so initContext has to run before discover
 * and the other calls that use DiscoveryManager.getInstance.
 */
package co.garrebex.fluttv.service.sony

import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import android.content.Context
import android.os.Handler
import android.os.Looper

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.equalWith
import co.garrebex.fluttv.community.getPort
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.ConnectFailedException
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.error.PlayMediaException
import co.garrebex.fluttv.service.DeviceType

import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.service.CastService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.WebAppLauncher
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * deviceEmitter receives connection status for every device that is connected through
 * connectEmitter, and stays in use for the life of the repository. listDevice is owned by the
 * caller, and discover clears it.
 */
class SonyRepository(
    val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>,
    private val listDevice: MutableList<ConnectableDevice>
) {
    private val TAG = "SonyRepository"

    /**
     * This is the device whose capabilities are stored in the fields below. It is set when a
     * connection becomes ready or the device is already connected, and disconnect sets it back to
     * null.
     */
    private var connectedDevice: ConnectableDevice? = null
    private var connectingDevice: ConnectableDevice? = null
    /**
     * Stays null until the first discover call, so registerDeviceService registers services only
     * once.
     */
    private var currentDeviceType: DeviceType? = null

    //Key Capability
    private var deviceTVControl: TVControl? = null
    /**
     * setUpServices fills these capability fields. A field is null when the device lacks that
     * capability, and commands that use a null field do nothing because of the null-safe calls.
     */
    private var devicePowerControl: PowerControl? = null
    private var deviceKeyControl: KeyControl? = null
    private var deviceVolumeControl: VolumeControl? = null
    private var deviceLauncher: Launcher? = null
    /**
     * A successful playMedia launch replaces this with the media control of the launch object.
     */
    private var deviceMediaControl: MediaControl? = null
    private var deviceMediaPlayer: MediaPlayer? = null
    private var deviceTextInputControl: TextInputControl? = null
    private var deviceWebAppLauncher: WebAppLauncher? = null


    //State
    private var wasInitialized = false

    //Media
    private var launchSession: LaunchSession? = null
    /**
     * Period of the position poll Timer, in milliseconds.
     */
    private val REFRESH_INTERVAL_MS = 1000

    /**
     * Holds the last state reported by playStateListener. playPause reads it to choose between
     * pause and play. Because it starts as Idle, PLAY_PAUSE does nothing until a Playing or Paused
     * state arrives.
     */
    private var mPlayState = MediaControl.PlayStateStatus.Idle
    private var refreshTimer: Timer? = null

    /**
     * Set to true when a play call succeeds and to false when a pause call succeeds.
     */
    private var isPlaying = true
    /**
     * Holds the value that the next MUTE command sends, and flips after a successful send.
     * Example: the TV reports muted, so getMute gives true and this becomes false. MUTE then sends
     * setMute(false), which unmutes, and this becomes true.
     */
    private var isMute: Boolean = true

    private var flutterApi: Community.Api? = null
    private var managerListener: Community.ManagerListener? = null
    /**
     * Holds the active discovery listener so that the next discover subscription or stopDiscover
     * can remove it first.
     */
    private var discoveryListener: DiscoveryManagerListener? = null

    /**
     * Media duration from durationListener, with -1 meaning unknown. It is reset to -1 on each
     * successful launch. While it is -1 the position poll sends nothing, because any position of 0
     * or more is greater than it.
     */
    private var totalMilliSeconds: Long = -1

    /**
     * Uses the application context, so the caller's Context is not held by DiscoveryManager. Later
     * calls return at once.
     */
    fun initContext(context: Context) {
        if (wasInitialized) return
        DiscoveryManager.init(context.applicationContext)
        wasInitialized = true
    }

    /**
     * These listeners receive the play-state, seeking, volume and error notifications. Every use
     * is null-safe, so nothing is sent while they are unset.
     */
    fun setFlutterApi(flutterApi: Community.Api) {
        this.flutterApi = flutterApi
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Registration and clearing listDevice happen when this is called. Discovery itself starts
     * only when the returned Observable is subscribed. An invalid entry in services makes
     * Class.forName throw from this call before any Observable is returned.
     */
    fun discover(deviceType: DeviceType, services: Map<String, String>): Observable<Device> {
        registerDeviceService(deviceType, services)
        listDevice.clear()
        return Observable.create<Device> { emitter ->
            discoverEmitter(emitter)
        }
    }

    /**
     * Removing the previous listener means only the newest subscription receives devices. The
     * stream never completes: it emits until discovery fails or stopDiscover removes the listener.
     */
    private fun discoverEmitter(emitter: ObservableEmitter<Device>) {
        discoveryListener?.let { DiscoveryManager.getInstance().removeListener(it) }
        val listener = object : DiscoveryManagerListener {
            override fun onDeviceAdded(dm: DiscoveryManager?, device: ConnectableDevice?) {
                Timber.tag(TAG)
                device?.toString()
                Timber.i("")
                // Every device is recorded so that connect can match it by IP address, but only
                // Sony matches are emitted downstream.
                device?.let {
                    listDevice.add(it)
                    if (checkSpecialDevice(it)) {
                        emitter.onNext(deviceConverter(it))
                    }
                }
            }

            override fun onDeviceUpdated(dm: DiscoveryManager?, device: ConnectableDevice?) {
                Timber.tag(TAG)
                device?.toString()
                Timber.i("")
            }

            override fun onDeviceRemoved(dm: DiscoveryManager?, device: ConnectableDevice?) {
                Timber.tag(TAG)
                device?.toString()
                Timber.i("")
                // Removals update listDevice only. Nothing is emitted for them.
                device?.let {
                    listDevice.remove(it)
                }
            }

            override fun onDiscoveryFailed(dm: DiscoveryManager?, error: ServiceCommandError?) {
                Timber.tag(TAG)
                error?.message
                Timber.e("")
                // A null error is ignored. A disposed emitter is skipped so that onError does not
                // reach a finished stream.
                error?.let {
                    if (!emitter.isDisposed)
                        emitter.onError(it)
                }
            }
        }
        discoveryListener = listener
        DiscoveryManager.getInstance().addListener(listener)
        DiscoveryManager.getInstance().start()
    }


    /**
     * Removes the listener before stopping, so devices reported afterwards are not added to
     * listDevice.
     */
    fun stopDiscover() {
        discoveryListener?.let { DiscoveryManager.getInstance().removeListener(it) }
        DiscoveryManager.getInstance().stop()
    }

    /**
     * Returns a cold Single. The connection attempt starts on subscription and ends with true or
     * an error.
     */
    fun connect(device: Device): Single<Boolean> {
        Timber.tag(TAG)
        device.marshalled.toString()
        Timber.d("")
        return Single.create<Boolean> { emitter ->
            connectEmitter(device, emitter)
        }
    }

    /**
     * Resolves the ConnectableDevice by IP address. It drops any other connected device, then
     * either reuses an already-connected device or wires up listeners and calls connect. The
     * Single completes from onDeviceReady, onConnectionFailed or onDeviceDisconnected.
     */
    private fun connectEmitter(device: Device, emitter: SingleEmitter<Boolean>) {
        Timber.tag(TAG)
        listDevice.toString()
        Timber.d("")
        var connectableDevice: ConnectableDevice?
        //If we don't have discovered device -> create new
        if (listDevice.none { it.ipAddress == device.address }) {
            // Rebuilds the device from the marshalled JSON when discovery has not seen this IP.
            // getJSONObject throws if there is no "services" key, and Single.create passes that
            // throw to the subscriber as an error.
            connectableDevice = ConnectableDevice(device.marshalled)
            val service = DeviceService.getService(device.marshalled.getJSONObject("services"))
            connectableDevice.addService(service)
            Timber.tag(TAG)
            connectableDevice.toString()
            Timber.d("")
        } else {
            // A CastService entry at the same IP is preferred. Otherwise another entry at that
            // IP is used.
            connectableDevice = getDeviceToConnect(device.address)
        }

        // A different device that is already connected has its listeners removed before it is
        // disconnected, so its callbacks no longer reach deviceEmitter or an older Single. A
        // device at the same IP is left as it is.
        connectedDevice?.let {
            if (it.ipAddress != device.address) {
                connectedDevice!!.listeners.forEach { lis ->
                    connectedDevice?.removeListener(lis)
                }
                connectedDevice!!.disconnect()
            }
        }

        // An already-connected device is reused directly. The capabilities are stored again and
        // the Single succeeds without touching the device's listeners.
        if (connectableDevice.isConnected) {
            connectedDevice = connectableDevice
            //Set up important capability
            setUpServices(connectableDevice)
            emitter.onSuccess(true)
            return
        }

        // Requests PIN pairing. onPairingRequired forwards only this pairing type to Flutter.
        connectableDevice.pairingType = DeviceService.PairingType.PIN_CODE
        connectingDevice = connectableDevice

        // Clears all earlier listeners so that callbacks from a previous attempt cannot complete
        // their stale emitters. localConnectListener reports to deviceEmitter for the long term,
        // and the anonymous listener completes only this Single.
        connectableDevice.listeners.forEach {
            connectableDevice.removeListener(it)
        }
        connectableDevice.addListener(localConnectListener)
        connectableDevice.addListener(object : ConnectableDeviceListener {

            // After onSuccess the Single emitter counts as disposed, so a later disconnect is not
            // reported here. localConnectListener reports it through deviceEmitter instead.
            override fun onDeviceDisconnected(device: ConnectableDevice?) {
                Timber.tag(TAG)
                device?.toString()
                Timber.i("")
                if (!emitter.isDisposed) {
                    Timber.tag(TAG)
                    device?.toString()
                    Timber.i("")
                    emitter.onError(DeviceDisconnectedException())
                }
            }

            override fun onPairingRequired(
                device: ConnectableDevice?,
                service: DeviceService?,
                pairingType: DeviceService.PairingType?
            ) {
                Timber.tag(TAG)
                device?.toString()
                pairingType.toString()
                Timber.i("")

                // Other pairing types are only logged.
                if (pairingType == DeviceService.PairingType.PIN_CODE) {
                    flutterApi?.notifyPairRequire(Community.ApiResult().apply {
                        isSuccess = true
                    })
                }
            }

            override fun onConnectionFailed(
                device: ConnectableDevice?,
                error: ServiceCommandError?
            ) {
                Timber.tag(TAG)
                error?.message
                Timber.e("")
                // Flutter is told first, with connect_device_fail and the device details when a
                // device is given. The Single then fails with ConnectFailedException if it is
                // still active.
                val model = Community.ConnectionError()
                model.category = "connect_device_fail"
                model.cause = error?.message
                if (device != null) {
                    model.device = device.toDTODevice()
                    model.serviceType = device.getServiceClass()
                }
                flutterApi?.notifyConnectionError(model)
                if (!emitter.isDisposed) {
                    emitter.onError(ConnectFailedException())
                }
            }

            override fun onCapabilityUpdated(
                device: ConnectableDevice?,
                added: MutableList<String>?,
                removed: MutableList<String>?
            ) {
                Timber.tag(TAG)
                Timber.i("")
            }

            override fun onDeviceReady(device: ConnectableDevice?) {
                Timber.tag(TAG)
                device.toString()
                Timber.d("")

                // Assigned before the null check, so a null device clears connectedDevice before
                // the Single fails.
                connectedDevice = device
                if (device == null) {
                    emitter.onError(ConnectFailedException())
                    return
                }
                setUpServices(device)
                emitter.onSuccess(true)
            }
        })
        connectableDevice.connect()

        Timber.tag(TAG)
        connectableDevice.toString()
        Timber.d("")
    }

    /**
     * Succeeds with true only if connectedDevice matches the given device by equalWith. Otherwise
     * it succeeds with false. It never signals an error.
     */
    fun disconnect(device: Device): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            disconnectEmitter(device, emitter)
        }
    }

    private fun disconnectEmitter(device: Device, emitter: SingleEmitter<Boolean>) {
        if (connectedDevice != null) {
            if (connectedDevice!!.equalWith(device)) {
                // The listeners added in connectEmitter are detached before disconnect is issued.
                // Position polling is then stopped because there is no longer a device to query.
                connectedDevice!!.listeners.forEach { lis ->
                    connectedDevice?.removeListener(lis)
                }
                connectedDevice!!.disconnect()
                connectedDevice = null
                stopUpdating()
                emitter.onSuccess(true)
                return
            }
        }
        emitter.onSuccess(false)
    }

    /**
     * Emits a single true and completes, or errors if closing the launch session fails.
     */
    fun closeMedia(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            closeMediaEmitter(emitter)
        }
    }

    private fun closeMediaEmitter(emitter: ObservableEmitter<Boolean>) {
        // With no launch session, a HOME key press stands in for closing. The stream reports
        // success immediately, and a failed key press reaches Flutter only through postCommand's
        // press_remote_fail report.
        if (launchSession == null) {
            postCommand(Command.HOME)
            emitter.onNext(true)
            emitter.onComplete()
            return
        }

        // The session is dropped in both outcomes, so a failed close is not retried. A null error
        // becomes an IOException so that onError always gets a Throwable.
        launchSession?.close(object : ResponseListener<Any?> {
            override fun onError(error: ServiceCommandError?) {
                launchSession = null
                emitter.onError(error ?: IOException("unknown error"))
            }

            override fun onSuccess(`object`: Any?) {
                launchSession = null
                emitter.onNext(true)
                emitter.onComplete()
            }
        })

    }

    /**
     * Polling stops as soon as this is called, before anyone subscribes. A null inPlaylist is
     * handled the same as false.
     */
    fun playMedia(
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        inPlaylist: Boolean? = false
    ): Observable<Boolean> {
        stopUpdating()
        return Observable.create<Boolean> { emitter ->
            playMediaEmitter(inPlaylist, url, mimeType, title, description, icon, loop, emitter)
        }
    }

    private fun playMediaEmitter(
        inPlaylist: Boolean?,
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        emitter: ObservableEmitter<Boolean>
    ) {
        // performCloseMedia returns before the close finishes. The 500 ms sleep blocks the
        // subscribing thread before the new launch is sent.
        if (inPlaylist == null || !inPlaylist) {
            performCloseMedia()
            Thread.sleep(500)
        }
        val mediaInfo = MediaInfo.Builder(url, mimeType)
            .setTitle(title)
            .setDescription(description)
            .setIcon(icon)
            .build()
        Timber.tag("MLTEST")
        mediaInfo.url
        mediaInfo.subtitleInfo.toString()
        mediaInfo.images.map { it.url }.toString()
        mediaInfo.title
        Timber.i("")

        // If the device has no MediaPlayer capability, nothing is emitted and the Observable never
        // terminates.
        deviceMediaPlayer?.playMedia(mediaInfo, loop, object : MediaPlayer.LaunchListener {
            override fun onError(error: ServiceCommandError?) {
                Timber.tag(TAG)
                error?.message
                Timber.e("")
                val model = Community.ConnectionError()
                // The category depends on the mime prefix. For example, "video/mp4" gives
                // cast_video_fail and "audio/mpeg" gives cast_audio_fail. Anything else,
                // "image/jpeg" included, stays cast_photo_fail.
                model.category = "cast_photo_fail"

                if (mimeType.startsWith("video")) {
                    model.category = "cast_video_fail"
                } else if (mimeType.startsWith("audio")) {
                    model.category = "cast_audio_fail"
                }

                model.cause = error?.message
                if (connectedDevice != null) {
                    model.device = connectedDevice!!.toDTODevice()
                    model.serviceType = connectedDevice!!.getServiceClass()
                }

                flutterApi?.notifyConnectionError(model)

                if (!emitter.isDisposed) {
                    emitter.tryOnError(PlayMediaException())
                }
            }

            // Resets the duration so that polling waits for a new duration value. It also stores
            // the session for closing and switches deviceMediaControl to the launch's control,
            // which may be null. The stream emits true but is not completed.
            override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
                totalMilliSeconds = -1
                launchSession = `object`?.launchSession
                deviceMediaControl = `object`?.mediaControl

                emitter.onNext(true)
            }
        })
    }

    /**
     * A null text is sent as an empty string. Nothing is sent when the device has no text input
     * capability.
     */
    fun sendText(text: String?) {
        Timber.tag(TAG)
        Timber.d("")

        if (text == null) {
            deviceTextInputControl?.sendText("")
        } else {
            deviceTextInputControl?.sendText(text)
        }
    }

    /**
     * The position is passed straight to MediaControl.seek. Success and failure are only logged,
     * and nothing is reported to Flutter.
     */
    fun seek(position: Long) {
        Timber.tag(TAG)
        Timber.d("")
        deviceMediaControl?.seek(position, object : ResponseListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                Timber.tag(TAG)
                Timber.d("")
            }

            override fun onError(error: ServiceCommandError?) {
                Timber.tag(TAG)
                error.toString()
                Timber.d("")
            }
        })
    }

    /**
     * The value goes to VolumeControl unchanged. Errors are ignored.
     */
    fun setVolume(volume: Float) {
        deviceVolumeControl?.setVolume(
            volume,
            object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                    Timber.tag(TAG)
                    `object`.toString()
                    Timber.i("")
                }

                override fun onError(error: ServiceCommandError?) {
                }
            }
        )
    }

    /**
     * Sends one remote command through the stored capability. A missing capability means nothing
     * is sent, and failures are reported to Flutter as press_remote_fail. Commands with no branch
     * are ignored.
     */
    fun postCommand(command: Command) {
        Timber.tag(TAG)
        command.cmd
        Timber.i("")

        // Shared by volume up, volume down and home. Failures are reported to Flutter as
        // press_remote_fail with the connected device attached when there is one.
        val callBack = object : ResponseListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                Timber.tag(TAG)
                Timber.i("")
            }

            override fun onError(error: ServiceCommandError?) {
                Timber.tag(TAG)
                error?.message
                Timber.d("")
                val model = Community.ConnectionError()
                model.category = "press_remote_fail"
                model.cause = error?.message

                if (connectedDevice != null) {
                    model.device = connectedDevice!!.toDTODevice()
                    model.serviceType = connectedDevice!!.getServiceClass()
                }

                flutterApi?.notifyConnectionError(model)
            }
        }

        when (command) {
            Command.MUTE -> {
                // Sends the stored mute value and flips it only on success, so a failed call
                // leaves the next press sending the same value.
                deviceVolumeControl?.setMute(isMute, object : ResponseListener<Any?> {
                    override fun onSuccess(`object`: Any?) {
                        isMute = !isMute
                    }

                    override fun onError(error: ServiceCommandError?) {
                        val model = Community.ConnectionError()
                        model.category = "press_remote_fail"
                        model.cause = error?.message
                        if (connectedDevice != null) {
                            model.device = connectedDevice!!.toDTODevice()
                            model.serviceType = connectedDevice!!.getServiceClass()
                        }
                        flutterApi?.notifyConnectionError(model)
                    }
                })
            }
            Command.VOLUME_DOWN -> {
                deviceVolumeControl?.volumeDown(callBack)
            }
            Command.VOLUME_UP -> {
                deviceVolumeControl?.volumeUp(callBack)
            }
            Command.HOME -> {
                deviceKeyControl?.home(callBack)
            }
            Command.PLAY -> {
                // PLAY and PAUSE act regardless of mPlayState, unlike PLAY_PAUSE, and report
                // failures just as the shared callback does.
                deviceMediaControl?.play(object : ResponseListener<Any?> {
                    override fun onSuccess(`object`: Any?) {
                        Timber.tag(TAG)
                        Timber.i("")
                        isPlaying = true
                    }

                    override fun onError(error: ServiceCommandError?) {
                        Timber.tag(TAG)
                        error?.message
                        Timber.d("")
                        val model = Community.ConnectionError()
                        model.category = "press_remote_fail"
                        model.cause = error?.message
                        if (connectedDevice != null) {
                            model.device = connectedDevice!!.toDTODevice()
                            model.serviceType = connectedDevice!!.getServiceClass()
                        }

                        flutterApi?.notifyConnectionError(model)
                    }
                })

            }
            Command.PAUSE -> {
                deviceMediaControl?.pause(object : ResponseListener<Any?> {
                    override fun onSuccess(`object`: Any?) {
                        Timber.tag(TAG)
                        Timber.i("")
                        isPlaying = false
                    }

                    override fun onError(error: ServiceCommandError?) {
                        Timber.tag(TAG)
                        error?.message
                        Timber.d("")
                        val model = Community.ConnectionError()
                        model.category = "press_remote_fail"
                        model.cause = error?.message
                        if (connectedDevice != null) {
                            model.device = connectedDevice!!.toDTODevice()
                            model.serviceType = connectedDevice!!.getServiceClass()
                        }

                        flutterApi?.notifyConnectionError(model)
                    }

                })
            }
            // The toggle is decided by the last reported play state. It does not use isPlaying.
            Command.PLAY_PAUSE -> playPause()
            else -> {}
        }
    }

    /**
     * Only Playing and Paused lead to a call. Buffering, Idle, Finished and every other state do
     * nothing, and errors from either call are silently dropped.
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
     * Stops position polling and discovery. The connected device is left as it is.
     */
    fun onDestroy() {
        stopUpdating()
        DiscoveryManager.getInstance().stop()
    }

    /**
     * Runs the registration only on the first call. Later calls just record the device type, so a
     * different service map passed later has no effect. Each map entry names a service class under
     * com.connectsdk.service and a provider under com.connectsdk.discovery.provider. For example,
     * "CastService" to "CastDiscoveryProvider" registers the same pair as an empty map does.
     */
    private fun registerDeviceService(
        deviceType: DeviceType,
        serviceClassMap: Map<String, String>
    ) {
        if (currentDeviceType == null) {
            DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON

            if (serviceClassMap.isEmpty()) {
                DiscoveryManager.getInstance()
                    .registerDeviceService(
                        CastService::class.java,
                        CastDiscoveryProvider::class.java
                    )
            } else {
                serviceClassMap.forEach { (k, v) ->
                    DiscoveryManager.getInstance().registerDeviceService(
                        Class.forName("com.connectsdk.service.$k") as Class<out DeviceService>,
                        (Class.forName("com.connectsdk.discovery.provider.$v") as Class<out DiscoveryProvider>)
                    )
                }
            }
        }
        currentDeviceType = deviceType
    }

    /**
     * Lives as long as the repository and is attached to each device in connectEmitter. It emits
     * (device, null) when a device is ready and (device, DeviceDisconnectedException) when it
     * disconnects. Other callbacks are ignored.
     */
    private val localConnectListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice?) {
            if (device != null) {
                deviceEmitter.onNext(
                    Pair(
                        deviceConverter(device),
                        null
                    )
                )
            }
        }

        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            if (device != null) {
                deviceEmitter.onNext(Pair(deviceConverter(device), DeviceDisconnectedException()))
            }
        }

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

        override fun onConnectionFailed(
            device: ConnectableDevice?,
            error: ServiceCommandError?
        ) {

        }
    }

    /**
     * Records each reported state and builds a StateInfo in which Playing or Buffering count as
     * playing and Finished sets isFinish. It sends that to both listeners, then starts or stops
     * position polling based on the state.
     */
    private val playStateListener = object : MediaControl.PlayStateListener {
        override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
            Timber.tag(TAG)
            playState.toString()
            Timber.d("")

            playState?.let {
                mPlayState = it

                var stateInfo = Community.StateInfo().apply {
                    isPlaying =
                        it == MediaControl.PlayStateStatus.Playing || it == MediaControl.PlayStateStatus.Buffering
                    isFinish = it == MediaControl.PlayStateStatus.Finished
                }
                flutterApi?.notifyMediaPlayState(stateInfo)
                managerListener?.notifyMediaPlayState(stateInfo)


                when (it) {
                    MediaControl.PlayStateStatus.Playing -> {
                        // Every Playing report restarts the timer. Duration is requested only when
                        // the device reports the Duration capability; otherwise totalMilliSeconds
                        // stays -1 and the poll sends nothing.
                        startUpdating()
                        if (deviceMediaControl != null) {
                            if (connectedDevice?.hasCapability(MediaControl.Duration) == true) {
                                deviceMediaControl?.getDuration(durationListener)
                            }
                        }
                    }

                    MediaControl.PlayStateStatus.Paused -> {
                        stopUpdating()
                    }

                    // Sends a final SeekingInfo with -1 for both values, after a 1000 ms sleep on
                    // the callback thread. Inside apply these assignments set SeekingInfo's
                    // fields, not the repository's.
                    MediaControl.PlayStateStatus.Finished -> {
                        stopUpdating()
                        Community.SeekingInfo().apply {
                            totalMilliSeconds = -1
                            position = -1
                        }.also { it ->
                            Thread.sleep(1000)
                            managerListener?.notifyMediaSeeking(it)
                            flutterApi?.notifyMediaSeeking(it)
                        }
                    }

                    else -> {
                        stopUpdating()
                    }
                }

            }

        }

        override fun onError(error: ServiceCommandError?) {
            Timber.tag(TAG)
            error?.message
            Timber.e("")
        }
    }

    /**
     * A null total leaves the previous value in place, so after a reset it stays -1.
     */
    private val durationListener = object : MediaControl.DurationListener {
        override fun onSuccess(total: Long?) {
            Timber.tag(TAG)
            totalMilliSeconds
            Timber.d("")
            if (total != null) {
                totalMilliSeconds = total
            }
        }

        override fun onError(error: ServiceCommandError?) {
            Timber.tag(TAG)
            error?.message
            Timber.e("")
        }
    }

    /**
     * Called on every successful connect, including the already-connected path. It stores each
     * capability, pushes the current volume and subscribes to play state on the media control. It
     * also takes the mute value that the next MUTE press should send.
     */
    private fun setUpServices(connectableDevice: ConnectableDevice) {
        //Key service for connect
        deviceTVControl = connectableDevice.getCapability(TVControl::class.java)
        devicePowerControl = connectableDevice.getCapability(PowerControl::class.java)
        deviceKeyControl = connectableDevice.getCapability(KeyControl::class.java)
        deviceVolumeControl = connectableDevice.getCapability(VolumeControl::class.java)

        deviceVolumeControl?.getVolume(object : VolumeControl.VolumeListener {
            override fun onSuccess(currentVolume: Float?) {
                if (currentVolume != null) {
                    // The volume notification is posted to the main looper rather than sent from
                    // the SDK callback thread.
                    Handler(Looper.getMainLooper()).post {
                        val stateInfo = Community.VolumeInfo().apply {
                            volume = currentVolume.toDouble()
                        }
                        flutterApi?.notifyVolumeState(stateInfo)
                        managerListener?.notifyVolumeState(stateInfo)
                    }
                }
            }

            override fun onError(error: ServiceCommandError?) {

            }
        })

        deviceLauncher = connectableDevice.getCapability(Launcher::class.java)
        deviceMediaControl = connectableDevice.getCapability(MediaControl::class.java)
        deviceMediaPlayer = connectableDevice.getCapability(MediaPlayer::class.java)
        deviceTextInputControl = connectableDevice.getCapability(TextInputControl::class.java)
        deviceWebAppLauncher = connectableDevice.getCapability(WebAppLauncher::class.java)
        deviceMediaControl?.subscribePlayState(playStateListener)

        deviceVolumeControl?.getMute(object : VolumeControl.MuteListener {
            override fun onSuccess(isMute: Boolean?) {
                if (isMute != null) {
                    // Stores the inverse of the device's mute state, because the field holds the
                    // value to send next.
                    this@SonyRepository.isMute = !isMute
                }
            }

            override fun onError(error: ServiceCommandError?) {

            }

        })

    }

    /**
     * Replaces any running timer. The new timer runs at once and then every REFRESH_INTERVAL_MS on
     * its own thread. Each tick requests the position only if a device and media control exist and
     * the device reports the Position capability.
     */
    private fun startUpdating() {
        if (refreshTimer != null) {
            refreshTimer!!.cancel()
            refreshTimer = null
        }

        refreshTimer = Timer()
        refreshTimer!!.schedule(object : TimerTask() {
            override fun run() {
                Timber.tag(TAG)
                Timber.d("")
                if (deviceMediaControl != null && connectedDevice != null) {
                    if (connectedDevice!!.hasCapability(MediaControl.Position)) {
                        deviceMediaControl?.getPosition(object : MediaControl.PositionListener {
                            override fun onSuccess(position: Long?) {
                                Timber.tag(TAG)
                                totalMilliSeconds
                                Timber.d("")
                                // Example: total 120000 with position 5000 gets sent. Total -1
                                // sends nothing for any position of 0 or more. A null position
                                // counts as 0 for this check.
                                if (totalMilliSeconds >= (position?.toInt()
                                        ?: 0)
                                ) { //Only return SeekingInfo when the total of millis is not smaller than the current position
                                    Community.SeekingInfo().apply {
                                        totalMilliSeconds = this@SonyRepository.totalMilliSeconds
                                        this.position = position
                                    }.also {
                                        managerListener?.notifyMediaSeeking(it)
                                        flutterApi?.notifyMediaSeeking(it)
                                    }
                                }

                            }

                            override fun onError(error: ServiceCommandError?) {
                                Timber.tag(TAG)
                                error.toString()
                                Timber.e("")
                            }
                        })
                    }

                }
            }
        }, 0, REFRESH_INTERVAL_MS.toLong())
    }

    /**
     * Safe to call repeatedly: it returns when no timer exists.
     */
    private fun stopUpdating() {
        Timber.tag(TAG)
        Timber.d("")
        if (refreshTimer == null) return
        refreshTimer!!.cancel()
        refreshTimer = null
    }

    /**
     * A DIALService device matches when its lowercased manufacturer contains DeviceType.SONY.type,
     * which is compared as it is. A CastService device matches when its friendlyName contains that
     * type or its modelName contains "Bravia", both ignoring case. Any other service class is
     * never a match.
     */
    private fun checkSpecialDevice(connectableDevice: ConnectableDevice): Boolean {
        if (connectableDevice.getServiceClass() == "DIALService") {
            if (connectableDevice.manufacturer != null) {
                if (connectableDevice.manufacturer.lowercase()
                        .contains(DeviceType.SONY.type)
                ) return true
            }
        }
        if (connectableDevice.getServiceClass() == "CastService") {
            if (connectableDevice.friendlyName.contains(DeviceType.SONY.type, true) ||
                connectableDevice.modelName.contains("Bravia", true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Every result is typed as SONY. A null manufacturer, model number or model name becomes an
     * empty string. The full toJSONObject output goes in last, and connectEmitter rebuilds a
     * device from Device.marshalled.
     */
    private fun deviceConverter(connectableDevice: ConnectableDevice): Device {
        val device: Device = Device(
            connectableDevice.id,
            connectableDevice.friendlyName,
            DeviceType.SONY,
            connectableDevice.ipAddress,
            connectableDevice.getPort(),
            connectableDevice.manufacturer ?: "",
            connectableDevice.getServiceClass(),
            connectableDevice.modelNumber ?: "",
            connectableDevice.modelName ?: "",
            connectableDevice.toJSONObject()

        )
        return device
    }

    /**
     * Prefers a CastService entry at the IP, then any entry at it. connectEmitter calls this only
     * when listDevice holds a device at that IP, so the second loop returns before the blank
     * fallback.
     */
    private fun getDeviceToConnect(ip: String): ConnectableDevice {
        for (device in listDevice) {
            if (device.ipAddress == ip && device.getServiceClass() == "CastService") return device
        }
        for (device in listDevice) {
            if (device.ipAddress == ip) return device
        }
        return ConnectableDevice()
    }

    /**
     * Starts an asynchronous close and returns at once without telling the caller the outcome. The
     * session is cleared whether the close succeeds or fails.
     */
    private fun performCloseMedia() {
        launchSession?.let {
            if (launchSession != null) {
                launchSession?.close(object : ResponseListener<Any?> {
                    override fun onError(error: ServiceCommandError?) {
                        launchSession = null
                    }

                    override fun onSuccess(`object`: Any?) {
                        launchSession = null
                    }
                })

            }
        }
    }
}
