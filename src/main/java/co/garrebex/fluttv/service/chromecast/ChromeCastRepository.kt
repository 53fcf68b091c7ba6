/*
 * Drives a Chromecast through Connect SDK. discover keeps only devices that have a CastService.
 * connect attaches one listener, which stores the ready device, reads the volume and subscribes to
 * play state. Later calls use that device's capabilities; these are null before the device is
 * ready, so calls made earlier either do nothing or end early. openBrowser and playMedia store
 * their LaunchSession in one shared field, which closeMedia and stopBroadcast close. While the
 * state is Playing, a one-second timer polls the position, and also the duration while it is
 * unknown.
 */
package co.garrebex.fluttv.service.chromecast

import android.content.Context
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.equalWith
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.ConnectFailedException
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.error.PlayMediaException
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.discoverDevices
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.provider.CastDiscoveryProvider
import com.connectsdk.service.CastService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.WebAppLauncher
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import java.util.Timer
import java.util.TimerTask

/**
 * Chromecast through Connect SDK's Cast service: apps, media, volume, text and messages to the
 * receiver's web app. Its listeners (ChromeCast*Listener) report back through the public fields.
 */
class ChromeCastRepository(
    val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>,
    private val listDevice: MutableList<ConnectableDevice>
) {
    var flutterApi: Community.Api? = null
        private set
    var managerListener: Community.ManagerListener? = null
        private set
    /**
     * -1 means the duration is not yet known. playMedia resets it to -1, and while it stays below
     * zero, each timer tick also asks for the duration.
     */
    var playingDurationInSec: Long = -1

    private var connectedDevice: ConnectableDevice? = null
    /**
     * Shared by openBrowser and playMedia, so a new launch replaces the session that closeMedia or
     * stopBroadcast would close.
     */
    private var launchSession: LaunchSession? = null
    /**
     * The last state reported by the play-state subscription. It starts as Idle, so PLAY_PAUSE
     * sends play until Playing is seen.
     */
    private var playState = MediaControl.PlayStateStatus.Idle
    private var refreshTimer: Timer? = null
    /**
     * Guards DiscoveryManager.getInstance, so the manager is used only after init has run here.
     */
    private var wasInitialized = false

    /**
     * These getters read the capability again on every access, so they follow connectedDevice and
     * give null before connect or after disconnect.
     */
    private val keyControl get() = connectedDevice?.getCapability(KeyControl::class.java)
    private val launcher get() = connectedDevice?.getCapability(Launcher::class.java)
    private val mediaControl get() = connectedDevice?.getCapability(MediaControl::class.java)
    private val volumeControl get() = connectedDevice?.getCapability(VolumeControl::class.java)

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

    fun discover(services: Map<String, String>): Observable<Device> {
        // With no service names given, only the Cast service and its provider are registered, and
        // discoverDevices then registers nothing more.
        if (services.isEmpty()) {
            DiscoveryManager.getInstance().registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        }
        return discoverDevices(services, listDevice, { it.getServiceByName("CastService") != null }) {
            // The type is forced to CHROMECAST whatever the first service is, because toDTODevice
            // derives the type from that first service.
            it.toDTODevice().apply { deviceType = DeviceType.CHROMECAST }
        }
    }

    fun stopDiscover() {
        if (wasInitialized) DiscoveryManager.getInstance().stop()
    }

    /**
     * The device is taken from the current discovery list by address. If it is absent, it is
     * rebuilt from its marshalled JSON; without a "services" object it is rebuilt with no service
     * added.
     */
    fun connect(device: Device): Single<Boolean> = Single.create { emitter ->
        val target = listDevice.firstOrNull { it.equalWith(device) } ?: ConnectableDevice(device.marshalled).apply {
            addService(DeviceService.getService(device.marshalled.optJSONObject("services") ?: return@apply))
        }
        // Old listeners are removed first, so the listener of an earlier connect cannot answer
        // this call's emitter.
        target.listeners.forEach { target.removeListener(it) }
        target.addListener(object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice?) {
                // A null device fails the Single. Otherwise the device becomes the target of every
                // later capability call.
                connectedDevice = device ?: return emitter.onError(ConnectFailedException())
                volumeControl?.getVolume(ChromeCastVolumeListener(this@ChromeCastRepository))
                mediaControl?.subscribePlayState(playStateListener)
                deviceEmitter.onNext(Pair(device.toDTODevice(), null))
                emitter.onSuccess(true)
            }

            override fun onDeviceDisconnected(device: ConnectableDevice?) {
                if (device != null) deviceEmitter.onNext(Pair(device.toDTODevice(), DeviceDisconnectedException()))
                // tryOnError does nothing once the Single has succeeded, so a later drop is
                // reported only through deviceEmitter.
                emitter.tryOnError(DeviceDisconnectedException())
            }

            override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {}

            override fun onCapabilityUpdated(device: ConnectableDevice?, added: MutableList<String>?, removed: MutableList<String>?) {}

            override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                // Falls back to ConnectFailedException when the library gives no error object.
                emitter.tryOnError(error ?: ConnectFailedException())
            }
        })
        target.connect()
    }

    /**
     * Cast needs no pairing step, so this completes at once.
     */
    fun pair(device: Device): Observable<Any> = Observable.empty()

    /**
     * Cast needs no ADB session; the step completes at once.
     */
    fun sendAdbConnect(device: Device): Observable<Any> = Observable.empty()

    /**
     * Stops polling and detaches every listener before disconnecting, so no ready or disconnected
     * callback from this device fires afterwards. The stored launch session is left as it is.
     */
    fun disconnect(device: Device): Single<Boolean> = Single.create { emitter ->
        stopUpdating()
        connectedDevice?.let { it.listeners.forEach { l -> it.removeListener(l) }; it.disconnect() }
        connectedDevice = null
        emitter.onSuccess(true)
    }

    private fun launch(appId: String): Observable<Boolean> = launch { l, listener -> l.launchApp(appId, listener) }

    /**
     * Emits one Boolean and completes on success. Without a launcher it emits false and completes,
     * and a launch error fails the stream. The LaunchSession is not stored.
     */
    private fun launch(start: (Launcher, Launcher.AppLaunchListener) -> Unit): Observable<Boolean> = Observable.create { emitter ->
        val l = launcher ?: return@create emitter.onNext(false).also { emitter.onComplete() }
        start(l, object : Launcher.AppLaunchListener {
            override fun onSuccess(session: LaunchSession?) {
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onError(error: ServiceCommandError?) {
                emitter.tryOnError(error ?: PlayMediaException())
            }
        })
    }

    /**
     * Both the content id and the start time are passed on to the Cast YouTube launch.
     */
    fun openYoutube(contentID: String?, startTime: Float): Observable<Boolean> =
        launch { l, listener -> l.launchYouTube(contentID, startTime, listener) }

    /**
     * Starts the app by its name, and contentID is not sent.
     */
    fun openNetflix(contentID: String?): Observable<Boolean> = launch("Netflix")

    fun openHulu(contentID: String?): Observable<Boolean> = launch("Hulu")

    fun openChannel(channelID: String): Observable<Boolean> = launch(channelID)

    /**
     * Keeps the session so stopBroadcast or closeMedia can end it. Without a launcher it completes
     * without emitting any value.
     */
    fun openBrowser(contentID: String?): Observable<Boolean> = Observable.create { emitter ->
        launcher?.launchBrowser(contentID, object : Launcher.AppLaunchListener {
            override fun onSuccess(session: LaunchSession?) {
                launchSession = session
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onError(error: ServiceCommandError?) {
                emitter.tryOnError(error ?: PlayMediaException())
            }
        }) ?: emitter.onComplete()
    }

    fun connectBroadcast(url: String) {
        // Fire and forget; both the result and any error are dropped.
        openBrowser(url).subscribe({}, {})
    }

    fun stopBroadcast() {
        // Closes whichever session is stored, including one from playMedia, and clears it without
        // waiting for the answer.
        launchSession?.close(ChromeCastSendDataListener())
        launchSession = null
    }

    fun listChannel(): Observable<List<Any?>> = Observable.create { emitter ->
        launcher?.getAppList(object : Launcher.AppListListener {
            override fun onSuccess(apps: List<com.connectsdk.core.AppInfo>?) {
                // Cast apps carry no icon, so each Channel has an empty icon URL. Without a
                // launcher the stream completes with no list.
                emitter.onNext(apps.orEmpty().map { co.garrebex.fluttv.community.Channel(it.id, it.name, "") })
                emitter.onComplete()
            }

            override fun onError(error: ServiceCommandError?) {
                emitter.tryOnError(error ?: PlayMediaException())
            }
        }) ?: emitter.onComplete()
    }

    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean, inPlaylist: Boolean?
    ): Observable<Any> = Observable.create { emitter ->
        val player = connectedDevice?.getCapability(MediaPlayer::class.java)
            ?: return@create emitter.onError(PlayMediaException())
        // The title, description and icon are set on the MediaInfo exactly as passed.
        val info = MediaInfo.Builder(url, mimeType).setTitle(title).setDescription(description).setIcon(icon).build()
        player.playMedia(info, loop, object : MediaPlayer.LaunchListener {
            override fun onSuccess(result: MediaPlayer.MediaLaunchObject?) {
                // The new session replaces any stored one, and the duration is marked unknown so
                // the timer fetches it again. The stream completes without emitting a value.
                launchSession = result?.launchSession
                playingDurationInSec = -1
                emitter.onComplete()
            }

            override fun onError(error: ServiceCommandError?) {
                // The error's message, if any, is carried in a PlayMediaException.
                emitter.tryOnError(PlayMediaException(error?.message))
            }
        })
    }

    /**
     * Polling stops first. With no stored session, true is emitted right away.
     */
    fun closeMedia(): Observable<Boolean> = Observable.create { emitter ->
        stopUpdating()
        val session = launchSession ?: return@create emitter.onNext(true).also { emitter.onComplete() }
        session.close(object : ResponseListener<Any?> {
            override fun onSuccess(result: Any?) {
                launchSession = null
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onError(error: ServiceCommandError?) {
                // The session is cleared even when closing fails, so the next close does not try
                // it again.
                launchSession = null
                emitter.tryOnError(error ?: PlayMediaException())
            }
        })
    }

    fun seek(position: Long) {
        // The position goes to MediaControl.seek unchanged.
        mediaControl?.seek(position, ChromeCastSendDataListener())
    }

    fun setVolume(volume: Float) {
        // The requested volume is handed to the set-volume listener along with this repository.
        volumeControl?.setVolume(volume, ChromeCastSetVolumeListener(volume, this))
    }

    fun postCommand(command: Command) {
        val done = ChromeCastSendDataListener()
        when (command) {
            // PLAY_PAUSE picks pause or play from the last reported state; Buffering counts as not
            // playing, so it sends play.
            Command.PLAY_PAUSE -> if (playState == MediaControl.PlayStateStatus.Playing) mediaControl?.pause(done) else mediaControl?.play(done)
            Command.PLAY -> mediaControl?.play(done)
            Command.PAUSE -> mediaControl?.pause(done)
            Command.STOP -> mediaControl?.stop(done)
            Command.VOLUME_UP -> volumeControl?.volumeUp(done)
            Command.VOLUME_DOWN -> volumeControl?.volumeDown(done)
            // MUTE toggles: it reads the mute state and sets the opposite. A null reading counts
            // as unmuted, and if the read fails it mutes.
            Command.MUTE -> volumeControl?.getMute(object : VolumeControl.MuteListener {
                override fun onSuccess(muted: Boolean?) {
                    volumeControl?.setMute(muted != true, done)
                }

                override fun onError(error: ServiceCommandError?) {
                    volumeControl?.setMute(true, done)
                }
            })
            Command.UP -> keyControl?.up(done)
            Command.DOWN -> keyControl?.down(done)
            Command.LEFT -> keyControl?.left(done)
            Command.RIGHT -> keyControl?.right(done)
            // OK and ENTER both map to the select key, and commands not listed are ignored.
            Command.OK, Command.ENTER -> keyControl?.ok(done)
            Command.BACK -> keyControl?.back(done)
            Command.HOME -> keyControl?.home(done)
            else -> {}
        }
    }

    /**
     * Cast has no held keys: a hold sends the key once and a release does nothing.
     */
    fun keyHold(command: Command) = postCommand(command)

    /**
     * Left empty on purpose, as keyHold already sent the key.
     */
    fun keyRelease(command: Command) {}

    fun sendVoidAssistant(text: String?) {
        // Null text is sent as an empty string.
        connectedDevice?.getCapability(TextInputControl::class.java)?.sendText(text ?: "")
    }

    fun sendData(data: String) {
        // Goes to the receiver web app through the WebAppLauncher capability; nothing is sent when
        // that capability is absent.
        connectedDevice?.getCapability(WebAppLauncher::class.java)?.sendMessage(data, ChromeCastSendDataListener())
    }

    /**
     * Stops the timer and discovery. The connected device is not disconnected here.
     */
    fun onDestroy() {
        stopUpdating()
        stopDiscover()
    }

    /**
     * Buffering is reported as playing, and only Finished sets isFinish. The timer runs only in
     * the Playing state, so Buffering stops it as well. A null state is ignored.
     */
    private val playStateListener = object : MediaControl.PlayStateListener {
        override fun onSuccess(state: MediaControl.PlayStateStatus?) {
            state ?: return
            playState = state
            val info = Community.StateInfo(
                isPlaying = state == MediaControl.PlayStateStatus.Playing || state == MediaControl.PlayStateStatus.Buffering,
                isFinish = state == MediaControl.PlayStateStatus.Finished,
            )
            flutterApi?.notifyMediaPlayState(info)
            managerListener?.notifyMediaPlayState(info)
            if (state == MediaControl.PlayStateStatus.Playing) startUpdating() else stopUpdating()
        }

        override fun onError(error: ServiceCommandError?) {}
    }

    private fun startUpdating() {
        // The old timer is cancelled first, so repeated Playing reports leave only one timer
        // running.
        stopUpdating()
        refreshTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    val control = mediaControl ?: return
                    // The first tick runs at once and then every 1000 ms. Each tick reads
                    // mediaControl again, so it does nothing after disconnect.
                    if (playingDurationInSec < 0) control.getDuration(ChromeCastDurationListener(this@ChromeCastRepository))
                    control.getPosition(ChromeCastPositionListener(this@ChromeCastRepository))
                }
            }, 0, 1000)
        }
    }

    private fun stopUpdating() {
        refreshTimer?.cancel()
        refreshTimer = null
    }
}
