/*
 * Finds Vizio TVs through Connect SDK discovery and drives the connected TV's playback, volume and
 * text input. connect resolves a Device to a ConnectableDevice, either from the discovered list or
 * rebuilt from its marshalled JSON. Once the device is ready, setUpServices caches its
 * capabilities, reports the volume and subscribes to play state. Play-state changes start or stop
 * a one-second timer that reports position against duration. State goes out through flutterApi and
 * managerListener, and ready or disconnected devices through deviceEmitter.
 */
package co.garrebex.fluttv.service.vizio

import android.content.Context
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.equalWith
import co.garrebex.fluttv.community.getPort
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.error.ConnectFailedException
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.error.PlayMediaException
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.discoverDevices
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.sessions.LaunchSession
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * Finds Vizio TVs through Connect SDK (DIAL over SSDP) and drives their media, volume and text;
 * pairing and keys go through VizioManager.
 */
class VizioRepository(
    val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>,
    private val listDevice: MutableList<ConnectableDevice>
) {
    private val TAG = "VizioRepository"

    /**
     * The device whose capabilities are cached in the fields below; disconnect sets it to null.
     */
    private var connectedDevice: ConnectableDevice? = null
    private var deviceVolumeControl: VolumeControl? = null
    private var deviceMediaControl: MediaControl? = null
    private var deviceMediaPlayer: MediaPlayer? = null
    private var deviceTextInputControl: TextInputControl? = null
    private var launchSession: LaunchSession? = null
    private var playStateSubscription: ServiceSubscription<MediaControl.PlayStateListener>? = null
    /**
     * Last state the subscription reported; postCommand uses it to choose between pause and play.
     */
    private var playState = MediaControl.PlayStateStatus.Idle
    /**
     * -1 means the duration is not known yet. playMedia resets it, so the timer fetches the
     * duration again for new media.
     */
    private var totalMilliSeconds: Long = -1
    private var refreshTimer: Timer? = null
    /**
     * Makes DiscoveryManager.init run at most once, and lets stopDiscover skip the manager when it
     * was never initialised.
     */
    private var wasInitialized = false
    private var flutterApi: Community.Api? = null
    private var managerListener: Community.ManagerListener? = null

    fun initContext(context: Context) {
        if (wasInitialized) return
        DiscoveryManager.init(context.applicationContext)
        wasInitialized = true
    }

    fun setFlutterApi(flutterApi: Community.Api) {
        this.flutterApi = flutterApi
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Registers the caller's services (simple class names, e.g. "DIALService" to
     * "SSDPDiscoveryProvider") and emits each device whose manufacturer names Vizio.
     */
    fun discover(deviceType: DeviceType, services: Map<String, String>): Observable<Device> =
        discoverDevices(services, listDevice, ::isVizio, ::deviceConverter)

    fun stopDiscover() {
        if (wasInitialized) DiscoveryManager.getInstance().stop()
    }

    fun connect(device: Device): Single<Boolean> = Single.create { emitter ->
        val connectableDevice = listDevice.firstOrNull { it.equalWith(device) }
            ?: ConnectableDevice(device.marshalled).apply {
                // When the marshalled JSON has no "services" object, return@apply leaves the
                // device without a service.
                addService(DeviceService.getService(device.marshalled.optJSONObject("services") ?: return@apply))
            }
        // A different device that was connected before loses its listeners and is disconnected;
        // reconnecting the same device keeps it.
        connectedDevice?.takeIf { !it.equalWith(device) }?.let { old ->
            old.listeners.forEach { old.removeListener(it) }
            old.disconnect()
        }
        // An already connected device only gets its capabilities re-cached. No listener is added
        // and nothing goes to deviceEmitter.
        if (connectableDevice.isConnected) {
            connectedDevice = connectableDevice
            setUpServices(connectableDevice)
            emitter.onSuccess(true)
            return@create
        }
        // Old listeners are removed first, so only this Single's listener gets the callbacks
        // below.
        connectableDevice.listeners.forEach { connectableDevice.removeListener(it) }
        connectableDevice.addListener(object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice?) {
                // Assigned before the null check, so a null device also clears connectedDevice.
                connectedDevice = device
                if (device == null) {
                    emitter.onError(ConnectFailedException())
                    return
                }
                setUpServices(device)
                deviceEmitter.onNext(Pair(deviceConverter(device), null))
                emitter.onSuccess(true)
            }

            override fun onDeviceDisconnected(device: ConnectableDevice?) {
                // The loss is announced on deviceEmitter. tryOnError delivers nothing once the
                // Single has already succeeded or been disposed.
                if (device != null) deviceEmitter.onNext(Pair(deviceConverter(device), DeviceDisconnectedException()))
                if (!emitter.isDisposed) emitter.tryOnError(DeviceDisconnectedException())
            }

            override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {}

            override fun onCapabilityUpdated(device: ConnectableDevice?, added: MutableList<String>?, removed: MutableList<String>?) {}

            override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                // A missing error object is replaced by ConnectFailedException, so the Single
                // always fails with something.
                if (!emitter.isDisposed) emitter.tryOnError(error ?: ConnectFailedException())
            }
        })
        // The listener is attached before connect(), so the ready or failed callback has somewhere
        // to go.
        connectableDevice.connect()
    }

    /**
     * Tears down whatever device is current, whichever Device is passed in, and always succeeds.
     */
    fun disconnect(device: Device): Single<Boolean> = Single.create { emitter ->
        stopUpdating()
        playStateSubscription?.unsubscribe()
        connectedDevice?.let {
            it.listeners.forEach { l -> it.removeListener(l) }
            it.disconnect()
        }
        connectedDevice = null
        emitter.onSuccess(true)
    }

    fun playMedia(
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        inPlaylist: Boolean? = false
    ): Observable<Any> = Observable.create { emitter ->
        stopUpdating()
        // The mime type goes to the TV together with the URL; title, description and icon are
        // display metadata.
        val mediaInfo = MediaInfo.Builder(url, mimeType).setTitle(title).setDescription(description).setIcon(icon).build()
        val player = deviceMediaPlayer
        // With no MediaPlayer capability (not connected, or the device lacks one), the Observable
        // fails with PlayMediaException.
        if (player == null) {
            emitter.onError(PlayMediaException())
            return@create
        }
        player.playMedia(mediaInfo, loop, object : MediaPlayer.LaunchListener {
            override fun onSuccess(result: MediaPlayer.MediaLaunchObject?) {
                // On success it completes without emitting. The media control from the launch, if
                // any, replaces the cached one for later seek and play/pause.
                totalMilliSeconds = -1
                launchSession = result?.launchSession
                result?.mediaControl?.let { deviceMediaControl = it }
                emitter.onComplete()
            }

            override fun onError(error: ServiceCommandError?) {
                Timber.tag(TAG).e(error?.message)
                emitter.tryOnError(PlayMediaException(error?.message))
            }
        })
    }

    fun closeMedia(): Observable<Boolean> = Observable.create { emitter ->
        stopUpdating()
        // With no open session there is nothing to close, and it reports true at once.
        val session = launchSession
        if (session == null) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        session.close(object : ResponseListener<Any?> {
            override fun onSuccess(result: Any?) {
                launchSession = null
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onError(error: ServiceCommandError?) {
                // The session is cleared even on error, so the next closeMedia reports true
                // without calling the TV.
                launchSession = null
                emitter.tryOnError(error ?: PlayMediaException())
            }
        })
    }

    fun seek(position: Long) {
        // Does nothing when there is no media control; failures are only logged.
        deviceMediaControl?.seek(position, logListener)
    }

    fun setVolume(volume: Float) {
        deviceVolumeControl?.setVolume(volume, object : ResponseListener<Any?> {
            // The new volume is reported only after the TV confirms it; errors report nothing.
            override fun onSuccess(result: Any?) = notifyVolume(volume)

            override fun onError(error: ServiceCommandError?) {}
        })
    }

    fun sendText(text: String?) {
        // A null text is sent as "".
        deviceTextInputControl?.sendText(text ?: "")
    }

    /**
     * Only PLAY_PAUSE reaches the repository: it pauses what plays and plays what does not.
     */
    fun postCommand(command: Command) {
        if (command != Command.PLAY_PAUSE) return
        // Any state other than Playing sends play. For example, Paused, Buffering and Finished all
        // lead to play().
        if (playState == MediaControl.PlayStateStatus.Playing) deviceMediaControl?.pause(logListener)
        else deviceMediaControl?.play(logListener)
    }

    /**
     * Unlike disconnect, this leaves the device connected and only detaches listeners and stops
     * timers and discovery.
     */
    fun onDestroy() {
        stopUpdating()
        playStateSubscription?.unsubscribe()
        playStateSubscription = null
        connectedDevice?.let { it.listeners.forEach { l -> it.removeListener(l) } }
        stopDiscover()
    }

    private fun isVizio(device: ConnectableDevice): Boolean =
        device.manufacturer?.lowercase()?.contains(DeviceType.VIZIO.type) == true

    /**
     * The id falls back to the IP address and missing names become "". The marshalled
     * toJSONObject() lets connect rebuild the device when it is not in listDevice.
     */
    private fun deviceConverter(device: ConnectableDevice): Device = Device(
        device.id ?: device.ipAddress,
        device.friendlyName ?: "",
        DeviceType.VIZIO,
        device.ipAddress,
        device.getPort(),
        device.manufacturer ?: "",
        device.getServiceClass(),
        device.modelNumber ?: "",
        device.modelName ?: "",
        device.toJSONObject()
    )

    private fun notifyVolume(volume: Float) {
        // Both receivers get the same value, and either may be null.
        val info = Community.VolumeInfo(volume.toDouble())
        flutterApi?.notifyVolumeState(info)
        managerListener?.notifyVolumeState(info)
    }

    private fun setUpServices(device: ConnectableDevice) {
        // getCapability gives null when the device lacks a capability, which turns the matching
        // public methods into no-ops.
        deviceVolumeControl = device.getCapability(VolumeControl::class.java)
        deviceMediaControl = device.getCapability(MediaControl::class.java)
        deviceMediaPlayer = device.getCapability(MediaPlayer::class.java)
        deviceTextInputControl = device.getCapability(TextInputControl::class.java)
        deviceVolumeControl?.getVolume(object : VolumeControl.VolumeListener {
            override fun onSuccess(volume: Float?) {
                volume?.let { notifyVolume(it) }
            }

            override fun onError(error: ServiceCommandError?) {}
        })
        // The previous subscription is dropped so that only one listener updates playState.
        playStateSubscription?.unsubscribe()
        playStateSubscription = deviceMediaControl?.subscribePlayState(object : MediaControl.PlayStateListener {
            override fun onSuccess(state: MediaControl.PlayStateStatus?) {
                state ?: return
                playState = state
                // Buffering counts as playing. For example, Buffering gives isPlaying=true and
                // isFinish=false, and Finished gives false and true.
                val info = Community.StateInfo(
                    isPlaying = state == MediaControl.PlayStateStatus.Playing || state == MediaControl.PlayStateStatus.Buffering,
                    isFinish = state == MediaControl.PlayStateStatus.Finished,
                )
                flutterApi?.notifyMediaPlayState(info)
                managerListener?.notifyMediaPlayState(info)
                // Only Playing runs the timer, so Buffering and Paused stop the position reports.
                if (state == MediaControl.PlayStateStatus.Playing) startUpdating() else stopUpdating()
            }

            override fun onError(error: ServiceCommandError?) {}
        })
    }

    /**
     * While media plays, its duration and position are read each second and reported.
     */
    private fun startUpdating() {
        // Cancels any earlier timer so that only one ticks.
        stopUpdating()
        refreshTimer = Timer().apply {
            // The first tick runs at once (delay 0), then every 1000 ms on the Timer's own thread.
            schedule(object : TimerTask() {
                override fun run() {
                    val control = deviceMediaControl ?: return
                    // The duration is requested on every tick until one arrives. Because it
                    // arrives asynchronously, early positions can be dropped by the check below.
                    if (totalMilliSeconds < 0) control.getDuration(object : MediaControl.DurationListener {
                        override fun onSuccess(total: Long?) {
                            total?.let { totalMilliSeconds = it }
                        }

                        override fun onError(error: ServiceCommandError?) {}
                    })
                    control.getPosition(object : MediaControl.PositionListener {
                        override fun onSuccess(position: Long?) {
                            // While the total is still -1, every position is larger and is
                            // skipped. With a total of 120000 and a position of 30000, the pair is
                            // reported.
                            if (position == null || totalMilliSeconds < position) return
                            val info = Community.SeekingInfo(totalMilliSeconds, position)
                            flutterApi?.notifyMediaSeeking(info)
                            managerListener?.notifyMediaSeeking(info)
                        }

                        override fun onError(error: ServiceCommandError?) {}
                    })
                }
            }, 0, 1000)
        }
    }

    private fun stopUpdating() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Listener for commands whose result matters only when it fails, and then only for the log.
     */
    private val logListener = object : ResponseListener<Any?> {
        override fun onSuccess(result: Any?) {}

        override fun onError(error: ServiceCommandError?) {
            Timber.tag(TAG).e(error?.message)
        }
    }
}
