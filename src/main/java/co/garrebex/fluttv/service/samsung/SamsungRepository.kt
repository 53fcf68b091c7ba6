/*
 * Finds TVs on the network with Connect SDK, connects to one, sends remote keys and volume or seek
 * requests, and plays or closes media on it. Discovery and connection are exposed as RxJava
 * streams. discover emits Device values, connect resolves a Single, and readiness or disconnection
 * of a connected device is pushed separately to deviceEmitter as a Device paired with an optional
 * error. initContext must run before discover, stopDiscover or onDestroy, because it sets the
 * lateinit dispatcher and initializes DiscoveryManager. After a connect, setUpServices caches the
 * device's capability handles, which postCommand, seek, setVolume and the play paths use, each
 * doing nothing while its handle is null. Player events from mediaPlayer update mPlayState and are
 * forwarded to both the manager listener and the Flutter API.
 */
package co.garrebex.fluttv.service.samsung


import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableEmitter
import org.java_websocket.handshake.ServerHandshake
import org.java_websocket.client.WebSocketClient
import player.tv.Callback
import player.tv.Channel
import player.tv.ErrorInfo
import player.tv.ListenerDispatcher
import player.tv.TvService

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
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
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.DLNAService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.command.ServiceSubscription
import com.connectsdk.service.sessions.LaunchSession

import android.content.Context
import android.net.Uri
import android.util.Log

import org.json.JSONObject

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.Locale
import java.util.Objects
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * deviceEmitter receives ready and disconnect events from localConnectListener and lost services
 * from onLost. listDevice is shared with the caller: discover clears it, checkExistDevice fills
 * it, and connect searches it by IP address.
 */
class SamsungRepository(
    val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>,
    private val listDevice: MutableList<ConnectableDevice>
) {
    private val TAG = "SamsungRepository"
    /**
     * Period in milliseconds of both polling timers, the position/duration poll and the play-state
     * poll; both fire first with zero delay.
     */
    private val REFRESH_INTERVAL_MS = 1000
    /**
     * Owned by startUpdating and stopUpdating; at most one is kept, because startUpdating cancels
     * the previous timer before scheduling another.
     */
    private var refreshTimer: Timer? = null
    private var retryPlay: Boolean = false
    /**
     * Device whose capabilities are cached in the device* fields. It is set by connect when the
     * device is already connected or becomes ready, and cleared by disconnect. connectBroadcast
     * and the player branch of performPlayMedia dereference it with !!, so they need a prior
     * successful connect.
     */
    private var connectedDevice: ConnectableDevice? = null
    private lateinit var samsungSearch: ListenerDispatcher

    /**
     * Capability handles filled by setUpServices. Each stays null when the device lacks that
     * capability, which turns the matching commands into silent no-ops. playMediaInfo may replace
     * deviceMediaControl with the control returned by the launch.
     */
    private var deviceKeyControl: KeyControl? = null
    private var deviceVolumeControl: VolumeControl? = null
    private var deviceLauncher: Launcher? = null
    private var deviceMediaControl: MediaControl? = null
    private var deviceMediaPlayer: MediaPlayer? = null
    /**
     * Play-state poll started by updatePlayState after a Connect SDK launch succeeds.
     */
    private var playStateTimer: Timer? = null
    /**
     * performCloseMedia detaches playStateListener from this subscription and unsubscribes it
     * before closing media.
     */
    private var subscribe: ServiceSubscription<MediaControl.PlayStateListener>? = null
    /**
     * Session of the media last launched through Connect SDK. closeMedia and performCloseMedia
     * close it, and a null value tells both that there is nothing to close.
     */
    private var launchSession: LaunchSession? = null
    /**
     * Stays -1 until a duration is known. onStreamingStarted and durationListener set it, and
     * every seeking notification copies it as the total.
     */
    private var totalMilliSeconds = -1L
    private var mediaFinishing = false
    private var seekingPosition: Long = 0

    /**
     * Guards initContext so the dispatcher and DiscoveryManager are set up only once for each
     * repository instance.
     */
    private var wasInitialized = false

    /**
     * Both stay null until their setters run; the player listeners use safe calls, so
     * notifications are skipped for any that is still unset.
     */
    private var flutterApi: Community.Api? = null
    private var managerListener: Community.ManagerListener? = null

    /**
     * Player for audio and generic video. onDeviceReady creates its service at the device address,
     * and onDeviceDisconnected removes it.
     */
    private var mediaPlayer: SamsungMediaPlayer = SamsungMediaPlayer()
    private var finishMediaTimer: Timer? = null

    /**
     * Once this is non-null, registerDeviceService registers nothing more, so only the first
     * discover call's type and service map take effect.
     */
    private var currentDeviceType: DeviceType? = null
    /**
     * Last known play state, written by the player listeners or by the one-time query in
     * playPause. null means unknown, and that makes playPause ask the device.
     */
    private var mPlayState: MediaControl.PlayStateStatus? = null
    /**
     * Media last launched by playMediaInfo. playMedia resets it to null. The duration poll keeps
     * asking while it is null or reports a zero duration.
     */
    private var playingMediaInfo: MediaInfo? = null
    /**
     * Open secured WebSocket from connectBroadcast. stopBroadcast or the next connectBroadcast
     * closes it.
     */
    private var broadcastSocket: WebSocketClient? = null

    /**
     * Attached by connect to the device it connects. Unlike the per-call listener, it reports
     * through deviceEmitter, so it keeps reporting after the connect Single has finished.
     */
    private val localConnectListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {
            Log.i(TAG, "OnPairing: ${device?.toString()}")
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice?,
            added: MutableList<String>?,
            removed: MutableList<String>?
        ) {

        }

        override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {

        }

        // Creates the player service at the device address before announcing the device, so
        // mediaPlayer has a target by the time subscribers see the Device. A missing name becomes
        // "Unknown Device", and missing manufacturer, model number or model name become empty
        // strings.
        override fun onDeviceReady(device: ConnectableDevice?) {

            device?.let {
                mediaPlayer.createService(it.ipAddress)
                val deviceName = it.friendlyName ?: "Unknown Device"
                deviceEmitter.onNext(
                    Pair(
                        Device(
                            device.id,
                            deviceName,
                            DeviceType.SAMSUNG,
                            device.ipAddress,
                            "8002",
                            device.manufacturer ?: "",
                            device.getServiceClass(),
                            device.modelNumber ?: "",
                            device.modelName ?: "",
                            device.toJSONObject()
                        ), null
                    )
                )
                Log.i(TAG, "OnReady: $it")
            }
        }

        // The Device is paired with DeviceDisconnectedException, which is how deviceEmitter
        // subscribers tell a disconnect from a ready event. The player service is removed before
        // the event is emitted.
        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            device?.let {
                mediaPlayer.removeService()
                deviceEmitter.onNext(
                    Pair(
                        Device(
                            device.id,
                            device.friendlyName,
                            DeviceType.SAMSUNG,
                            device.ipAddress,
                            "8060",
                            "",
                            "",
                            device.toJSONObject()
                        ),
                        DeviceDisconnectedException()
                    )
                )
            }
        }
    }

    /**
     * Accessing samsungSearch before this runs throws UninitializedPropertyAccessException. Calls
     * after the first return at once, even with a different context.
     */
    fun initContext(context: Context) {
        if (wasInitialized) return

        // The dispatcher is a process-wide singleton, so it is created only when none exists yet
        // and is otherwise reused.
        if (ListenerDispatcher.instance == null) {
            ListenerDispatcher.instance = ListenerDispatcher(context)
        }
        samsungSearch = ListenerDispatcher.instance

        // Passes the application context because DiscoveryManager is a process-wide singleton that
        // outlives any single screen.
        DiscoveryManager.init(context.applicationContext)
        wasInitialized = true
    }

    /**
     * Both setters only store the reference. Events raised before a setter runs are not replayed
     * to that target later.
     */
    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    fun setFlutterApi(flutterApi: Community.Api) {
        this.flutterApi = flutterApi
    }

    /**
     * Clears listDevice and, on each subscription, registers services, adds a discovery listener
     * that is removed when the subscription ends, and starts discovery. Only devices for which
     * checkExistDevice returns false are emitted.
     */
    fun discover(
        deviceType: DeviceType,
        servicesMap: Map<String, String>
    ): Observable<Device> {
        // Runs when discover is called, not when the returned Observable is subscribed, so connect
        // afterwards only finds devices recorded by the discovery that follows.
        listDevice.clear()
        // Runs again on every subscription, but registerDeviceService registers services only
        // while currentDeviceType is still null.
        return Observable.create { emitter ->
            registerDeviceService(deviceType, servicesMap)
            val listener = object : DiscoveryManagerListener {
                override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                    if (manager != null && device != null) {
                        Log.d(TAG, "onDeviceAdded: $device")

                        // checkExistDevice filters and records in one call. Devices it accepts are
                        // emitted, and most of them are also stored in listDevice for connect to
                        // find by IP address.
                        if (!checkExistDevice(device)) {
                            emitter.onNext(
                                    Device(
                                        device.id,
                                        device.friendlyName ?: "Unknown Device",
                                        DeviceType.SAMSUNG,
                                        device.ipAddress,
                                        "8002",
                                        device.manufacturer ?: "",
                                        device.getServiceClass(),
                                        device.modelNumber ?: "",
                                        device.modelName ?: "",
                                        device.toJSONObject()
                                    )
                            )
                        }
                    }
                }

                override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}

                override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {}

                // Only a non-null error ends the stream; a null error is ignored and the
                // Observable stays open.
                override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
                    if (error != null) {
                        emitter.onError(error)
                    }
                }
            }
            DiscoveryManager.getInstance().addListener(listener)
            // Disposing the subscription only detaches this listener. Discovery itself is not
            // stopped here.
            emitter.setCancellable { DiscoveryManager.getInstance().removeListener(listener) }
            // start runs after the listener is attached, so devices found right away are still
            // delivered to this emitter.
            DiscoveryManager.getInstance().start()
        }
    }

    /**
     * Returns true for Vizio and Google DIAL devices. Any other device is added to [listDevice],
     * except DIAL devices made by Samsung or without a manufacturer.
     */
    private fun checkExistDevice(device: ConnectableDevice): Boolean {
        // Manufacturer names are lowercased with Locale.ROOT, so the match does not depend on the
        // phone's language, such as a Turkish dotted i.
        if (device.getServiceClass() == "DIALService" && device.manufacturer != null) {
            if (device.manufacturer.lowercase(Locale.ROOT).contains("vizio") || device.manufacturer.lowercase(
                    Locale.ROOT
                ).contains("google")
            ) {
                return true
            }
        }

        // A DIAL device that reaches this point is emitted but not stored when its manufacturer is
        // null or matches this name. connect skips DIAL entries in any case.
        if (device.getServiceClass() == "DIALService") {
            if (device.manufacturer == null) {
                return false
            }
            if (device.manufacturer.lowercase(Locale.ROOT).contains("samsung")) {
                return false
            }
        }
        // Every non-DIAL device ends up here. A device reported twice is stored twice, and
        // connect's loop then picks the later entry.
        listDevice.add(device)
        return false

    }

    /**
     * Delegates only to the shared dispatcher. It does not remove the listeners discover added or
     * call stop on DiscoveryManager.
     */
    fun stopDiscover() {
        samsungSearch.dispatchAll()
    }

    /**
     * Registration happens only while currentDeviceType is null. The type is still overwritten on
     * each call, so a later call with another type changes currentDeviceType without registering
     * anything.
     */
    private fun registerDeviceService(
        deviceType: DeviceType,
        stringMap: Map<String, String>
    ) {
        if (null == currentDeviceType) {
            when (deviceType) {
                DeviceType.SAMSUNG -> {
                    val discoveryManager = DiscoveryManager.getInstance()
                    // DeviceType.SAMSUNG turns pairing off and registers only the listed services.
                    // Any other type turns pairing on and registers the SDK's default device
                    // types.
                    discoveryManager.pairingLevel = DiscoveryManager.PairingLevel.OFF
                    // An empty map falls back to DLNAService over SSDPDiscoveryProvider. Otherwise
                    // each entry maps a service class simple name to a provider class simple name,
                    // and both are loaded by reflection from the Connect SDK packages. For
                    // example, the entry DLNAService to SSDPDiscoveryProvider loads the same pair
                    // as the default. An unknown name throws ClassNotFoundException inside
                    // Observable.create, and RxJava delivers it to the subscriber as onError.
                    if (stringMap.isEmpty()) {
                        DiscoveryManager.getInstance()
                            .registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java)
                    } else {
                        stringMap.forEach { (k, v) ->
                            DiscoveryManager.getInstance()
                                .registerDeviceService(Class.forName("com.connectsdk.service.$k") as Class<out DeviceService>,
                                    Class.forName("com.connectsdk.discovery.provider.$v") as Class<out DiscoveryProvider>)
                        }
                    }
                }
                else -> {
                    val discoveryManager = DiscoveryManager.getInstance()
                    discoveryManager.pairingLevel = DiscoveryManager.PairingLevel.ON
                    DiscoveryManager.getInstance().registerDefaultDeviceTypes()
                }
            }
        }
        currentDeviceType = deviceType
    }

    /**
     * Maps the Device to a Connect SDK device by IP address and drives its connection. The Single
     * succeeds when the device is already connected or becomes ready, and fails through
     * onConnectionFailed. Work starts on subscription.
     */
    fun connect(device: Device): Single<Boolean> {
        Log.d(TAG, "connect begin device: ${device.address}")
        return Single.create<Boolean> { emitter ->
            var connectableDevice = ConnectableDevice()
            // If no stored entry matches, the freshly constructed ConnectableDevice stays in use.
            if (listDevice.size != 0) {
                listDevice.forEach {
                    // Only non-DIAL entries at the same address qualify. When several match, the
                    // last one in the list wins.
                    if (it.ipAddress == device.address && it.getServiceClass() != "DIALService") {
                        Log.d(TAG, "device found: $it\nisConnected = ${it.isConnected}")
                        connectableDevice = it
                    }
                }
            }

            // Switching to a device at another address first strips every listener from the old
            // one, so its disconnect is not reported through localConnectListener, and then
            // disconnects it.
            connectedDevice?.let {
                if (it.ipAddress != device.address) {
                    connectedDevice!!.listeners.forEach {
                        connectedDevice?.removeListener(it)
                    }
                    connectedDevice?.disconnect()
                }
            }

            // An already connected device skips the handshake. Its capabilities are cached again
            // and the Single succeeds synchronously inside subscribe.
            if (connectableDevice.isConnected) {
                connectedDevice = connectableDevice
                setUpServices(connectedDevice!!)
                emitter.onSuccess(true)
                return@create
            } else {
                // Removes listeners left by earlier connect attempts, so older emitters are not
                // called again and localConnectListener is not attached twice.
                connectableDevice.listeners.forEach {
                    connectableDevice.removeListener(it)
                }
            }

            connectableDevice.addListener(localConnectListener)

            connectableDevice.addListener(object : ConnectableDeviceListener {
                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    Log.i(TAG, "onDeviceDisconnected: $device")
                }

                // Success is reported even when the callback passes a null device; in that case no
                // capabilities are cached and connectedDevice keeps its previous value.
                override fun onDeviceReady(device: ConnectableDevice?) {
                    Log.i(TAG, "onDeviceReady: $device")
                    if (device != null) {
                        connectedDevice = device
                        setUpServices(device)
                    }
                    emitter.onSuccess(true)
                }

                override fun onPairingRequired(
                    device: ConnectableDevice?,
                    service: DeviceService?,
                    pairingType: DeviceService.PairingType?
                ) {
                    Log.i(TAG, "onPairingRequired: $device")
                }

                override fun onCapabilityUpdated(
                    device: ConnectableDevice?,
                    added: MutableList<String>?,
                    removed: MutableList<String>?
                ) {
                    Log.i(TAG, "onCapabilityUpdated: $device")
                }

                // tryOnError drops the error quietly if the Single has already succeeded or been
                // disposed, rather than passing it to RxJavaPlugins as an undeliverable error.
                override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                    Log.i(TAG, "onConnectionFailed: $device")
                    emitter.tryOnError(error ?: ConnectFailedException())
                }
            })

            connectableDevice.connect()
            Log.d(TAG, "start connect: $connectableDevice")
        }
    }

    /**
     * Clears only local state and stops both polling timers when subscribed. disconnect is never
     * called on the device itself, and cached capability handles are kept.
     */
    fun disconnect(): Single<Boolean> = Single.create<Boolean> {
        connectedDevice = null
        stopUpdating()
        stopUpdatePlayState()
        it.onSuccess(true)
    }

    /**
     * Stops both pollers and delegates to the shared dispatcher; initContext must have run first.
     */
    fun onDestroy() {
        stopUpdating()
        stopUpdatePlayState()
        samsungSearch.dispatchAll()
    }

    // Looks up the SmartView service at the given address and blocks until it answers.
    private fun getSamsungService(ip: String): TvService {
        // Blocks the calling thread until the callback fires or the 30000 ms request timeout makes
        // it report an error, so this must never run on the main thread.
        return Single.create<TvService> { emitter ->
            TvService.request(Uri.parse(formatApiSamsung(ip)), 30000, object : Callback<TvService> {
                override fun onSuccess(service: TvService?) {
                    emitter.onSuccess(service!!)
                }

                // The error cause is turned into message text only. Because Exception is checked,
                // blockingGet rethrows it wrapped in a RuntimeException.
                override fun onError(error: ErrorInfo?) {
                    emitter.onError(Exception("${error?.cause}"))
                }
            })
        }.blockingGet()
    }

    /**
     * Builds the plain-HTTP REST base on port 8001 with the api/v2 path and a trailing slash. The
     * secured WebSocket in createSocketClient uses port 8002 instead.
     */
    private fun formatApiSamsung(ip: String): String {
        return "http://$ip:8001/api/v2/"
    }

    /**
     * Reports a lost TvService to deviceEmitter as a disconnected Device.
     */
    open fun onLost(service: TvService?) {
        service?.uri?.host == connectedDevice?.ipAddress
        // A missing id, name or host becomes an empty string, and the details are an empty JSON
        // object.
        deviceEmitter.onNext(
            Pair(
                Device(
                    service?.id ?: "",
                    service?.name ?: "",
                    DeviceType.SAMSUNG,
                    service?.uri?.host ?: "",
                    "8002",
                    "",
                    "",
                    JSONObject()
                ),
                DeviceDisconnectedException()
            )
        )
    }

    /**
     * Replaces any open broadcast socket with a new secured WebSocket to the connected device.
     * connectedDevice must be set, because it is dereferenced with !!. The url argument is only
     * logged once the socket opens.
     */
    fun connectBroadcast(url: String) {
        broadcastSocket?.close()
        val socketClient = createSocketClient(
            connectedDevice!!.ipAddress,
            object : SocketListener {
                override fun onSuccess() {
                    Log.d(TAG, "connectBroadcast onSuccess: $url")
                }

                override fun onError(ex: Exception) {
                    Log.e(TAG, "onError: ", ex)
                }
            }
        )

        // If createSSLContext returns null, the client keeps the default socket factory of the
        // WebSocket library, and the bundled root is not used for the handshake.
        createSSLContext()?.let {
            socketClient.setSocketFactory(it.socketFactory)
        }
        broadcastSocket = socketClient
        // Java-WebSocket's connect returns immediately and runs the connection on its own thread.
        // The outcome arrives only through the SocketListener, which just logs.
        socketClient.connect()
    }

    /**
     * Closes the socket first, then asks the TV to stop the browser application through a fresh
     * TvService lookup. The lookup timeout is 2000 ms, from two seconds converted by TimeUnit.
     * Lookup errors are ignored.
     */
    fun stopBroadcast() {
        broadcastSocket?.close()
        broadcastSocket = null
        // Without a connected device only the local socket is closed.
        val connectedDevice = connectedDevice ?: return
        TvService.request(
            Uri.parse(formatApiSamsung(connectedDevice.ipAddress)),
            TimeUnit.SECONDS.toMillis(2).toInt(),
            object : Callback<TvService> {
                override fun onSuccess(service: TvService) {
                    Log.d(TAG, "connectBroadcast: ${this@SamsungRepository.connectedDevice?.ipAddress}")
                    val channel = Channel(
                        service, Uri.parse("org.tizen.browser"), "org.tizen.browser"
                    )
                    val callback = object : Callback<Boolean> {
                        override fun onSuccess(result: Boolean?) {
                            Log.d("SamsungRepository", "stopBroadcast onSuccess: $result")
                        }

                        override fun onError(error: ErrorInfo?) {
                            Log.e("SamsungRepository", "stopBroadcast onError: ${error?.cause}")
                        }
                    }
                    // The event name and parameter key depend on the channel kind. A mobile
                    // channel gets ms.webapplication.stop with a url entry, any other gets
                    // ms.application.stop with an id entry. Both carry the channel's URI string.
                    val id = channel.uri.toString()
                    val eventName =
                        if (channel.isMobile) "ms.webapplication.stop" else "ms.application.stop"
                    val params: MutableMap<String, String> = HashMap()
                    params[if (channel.isMobile) "url" else "id"] = id

                    channel.invokeMethod(eventName, params, callback)
                }

                override fun onError(errorInfo: ErrorInfo?) {
                }
            })
    }

    /**
     * No-op without a MediaControl handle; the result is only logged.
     */
    private fun play() {
        deviceMediaControl?.play(object : ResponseListener<Any> {
            override fun onSuccess(response: Any?) {
                Log.d("SamsungRepository", "play onSuccess")
            }

            override fun onError(error: ServiceCommandError?) {
                Log.e("SamsungRepository", "play onError: ${error?.message}")
            }
        })
    }

    /**
     * Toggles from the cached state: Playing pauses and Paused plays. When the state is unknown,
     * it asks the device, stores the answer and calls itself again to act on it. A null answer
     * waits 1000 ms on the callback thread and repeats the query, because mPlayState is still
     * null. Finished and other states do nothing.
     */
    private fun playPause() {
        Log.d(TAG, "playPause mPlayState: $mPlayState, deviceMediaControl: $deviceMediaControl")
        when (mPlayState) {
            MediaControl.PlayStateStatus.Playing -> pause()
            MediaControl.PlayStateStatus.Paused -> play()
            null -> {
                deviceMediaControl?.getPlayState(object : MediaControl.PlayStateListener {
                    override fun onError(error: ServiceCommandError?) {
                        Log.e(TAG, "deviceMediaControl.getPlayState onError: $error")
                    }

                    override fun onSuccess(status: MediaControl.PlayStateStatus?) {
                        if (status == null) {
                            Thread.sleep(1000L)
                        } else if (mPlayState != status) {
                            mPlayState = status
                        }
                        playPause()
                    }
                })
            }
            else -> { }
        }
    }

    private fun pause() {
        deviceMediaControl?.pause(object : ResponseListener<Any> {
            override fun onSuccess(response: Any?) {
                Log.d("SamsungRepository", "pause onSuccess")
            }

            override fun onError(error: ServiceCommandError?) {
                Log.e("SamsungRepository", "pause onError: ${error?.message}")
            }
        })
    }

    /**
     * Runs on every successful connect and re-reads every capability, so handles from a previously
     * connected device are replaced, with null where the new device lacks the capability.
     */
    private fun setUpServices(device: ConnectableDevice) {
        deviceKeyControl = device.getCapability(KeyControl::class.java)
        val capability = device.getCapability(VolumeControl::class.java)
        deviceVolumeControl = capability
        // The volume query's result is only logged and not stored.
        capability?.getVolume(object : VolumeControl.VolumeListener {
            override fun onSuccess(volume: Float?) {
                Log.d(TAG, "getVolume onSuccess: $volume")
            }

            override fun onError(error: ServiceCommandError?) {
                Log.e(TAG, "getVolume onError: ${error?.message}")
            }
        })
        deviceLauncher = device.getCapability(Launcher::class.java)
        deviceMediaControl = device.getCapability(MediaControl::class.java)
        deviceMediaPlayer = device.getCapability(MediaPlayer::class.java)
    }

    /**
     * Polls on the Timer's own background thread every REFRESH_INTERVAL_MS, starting at once.
     * Position is requested on every tick. Duration is requested only while no launched media is
     * recorded or its duration is zero. Of the two listeners, only durationListener keeps its
     * result.
     */
    private fun startUpdating() {
        if (refreshTimer != null) {
            refreshTimer?.cancel()
            refreshTimer = null
        }
        val timer = Timer()
        refreshTimer = timer
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    if (connectedDevice != null) {
                        // The capability check comes first, so a device without duration support
                        // is never asked, even when the duration is unknown.
                        if (connectedDevice!!.hasCapability(MediaControl.Duration) && (playingMediaInfo == null || playingMediaInfo!!.duration == 0L)) {
                            deviceMediaControl?.getDuration(durationListener)
                        }

                        if (connectedDevice!!.hasCapability(MediaControl.Position)) {
                            deviceMediaControl?.getPosition(positionListener)
                        }
                    }
                }
            },
            0,
            REFRESH_INTERVAL_MS.toLong()
        )
    }

    /**
     * Leaves the field null, so a later startUpdating creates a fresh Timer; a cancelled Timer
     * cannot be reused.
     */
    private fun stopUpdating() {
        refreshTimer?.cancel()
        refreshTimer = null
    }

    /**
     * Called after each successful playMediaInfo launch. It cancels the previous poll so only one
     * runs.
     */
    private fun updatePlayState() {
        playStateTimer?.cancel()

        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (deviceMediaControl == null) return
                // A tick does nothing while no control or device is present, or while the device
                // lacks the play-state capability. playStateListener only logs, so mPlayState is
                // not changed by this poll.
                if (connectedDevice == null || !connectedDevice!!.hasCapability("MediaControl.PlayState")) return

                deviceMediaControl?.getPlayState(playStateListener)
            }
        }, 0, REFRESH_INTERVAL_MS.toLong())
        playStateTimer = timer
    }

    /**
     * Cancels without clearing the field; Timer.cancel has no effect on a timer already cancelled,
     * so a later cancel of it does nothing.
     */
    private fun stopUpdatePlayState() {
        playStateTimer?.cancel()
    }

    /**
     * Builds, without connecting, a client for the secured remote-control channel on port 8002.
     * Incoming messages and close events are ignored; only open and error reach the listener.
     */
    private fun createSocketClient(
        ip: String,
        listener: SocketListener
    ): WebSocketClient {
        val uri = URI("wss://$ip:8002/api/v2/channels/samsung.remote.control?name=Samsung")
        return object : WebSocketClient(uri) {
            override fun onOpen(handshake: ServerHandshake?) {
                listener.onSuccess()
            }

            override fun onMessage(message: String?) {
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
            }

            override fun onError(ex: Exception) {
                listener.onError(ex)
            }
        }
    }

    /**
     * Builds a TLS context whose trust store holds only the PEM root certificate embedded below.
     * Each stage catches its checked exceptions, prints them and continues with what earlier
     * stages produced. The result is null only when the trust manager factory or the SSLContext
     * could not be created.
     */
    private fun createSSLContext(): SSLContext? {
        var context: SSLContext? = null
        var cert: Certificate? = null

        try {
            val c = CertificateFactory.getInstance("X509")
            val caInput: InputStream = ByteArrayInputStream(
                ("-----BEGIN CERTIFICATE-----\nMIIDhjCCAm6gAwIBAgIJAPm7naJvG91yMA0GCSqGSIb3DQEBCwUAMFcxCzAJBgNV\nBAYTAktSMRUwEwYDVQQKEwxTbWFydFZpZXdTREsxMTAvBgNVBAMTKFNtYXJ0Vmll\nd1NESyBSb290IENlcml0aWZpY2F0ZSBBdXRob3JpdHkwHhcNMTYwNzI5MDUzNDEw\nWhcNMzYwNzI5MDUzNDEwWjBXMQswCQYDVQQGEwJLUjEVMBMGA1UEChMMU21hcnRW\naWV3U0RLMTEwLwYDVQQDEyhTbWFydFZpZXdTREsgUm9vdCBDZXJpdGlmaWNhdGUg\nQXV0aG9yaXR5MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArtBcclIW\nEuObUkeTn+FW3m6Lm/YpwAOeABCtq6RKnBcq6jzEo3I433cSuVC2DrWGiiYi62Qm\niAzOHEtkvRctj+jEuK7ZKneKkxQ5261os0RsvWG7fONVb4m0ZRBydykgfu/PLwUB\nMWeiF3PB6w7YCzN1MJzb9EISFlhEcqMxDHgwGWHZYo/CTWtIwBVZ07mhdrCQaV2r\nLLJInA+4Wh9nXRO82qRnqYqFZfV7psIOW4MqfjWqNcKAHWWZ1gKrdZc9fPb2YVK4\nOIlaT3Qq9DOCveeU5T8d3MGEoiFnXt4Lp5656nI7MbkAsPEFFRHFkBK3o8CE1HLp\nsELQa6GBRe8WPQIDAQABo1UwUzASBgNVHRMBAf8ECDAGAQH/AgEAMB0GA1UdDgQW\nBBRQyhCp74M+t2GwCiH3g3Aau0AX7DALBgNVHQ8EBAMCAQYwEQYJYIZIAYb4QgEB\nBAQDAgAHMA0GCSqGSIb3DQEBCwUAA4IBAQAVIEeJo4vGsKPZBoY19hCXZnqB6Qcm\nOnWZzAZ0am8OQHQ4/LbSJ+Vnxh7eFiLtPQwuSHJ1a95ODA7RlNgnpC8ymHsL5Wl5\nUKOq5jOs3Jfa0aG99H9TsFKBysXlsBHfaHX+8/AoZUJDOksNeQigj3n4wCdLEPvt\nUpI9qJEjuzXeKxVhwnDkc/AvOuSGUaPiSeCSxy+xpcyWCANc4uVXtOxJluQvy8aC\nm6l0yG3Ucg09yCIkPzKtzG/kAadDRrTOYi/x4ZECtdamHQxncEnb3D881veLc6+s\nztEvDx0F77vRtadpeBxNZKivG2kJrymuf47pGIS0FlC5+/5ieV54+1/d\n-----END CERTIFICATE-----")
                    .toByteArray()
            )
            cert = c.generateCertificate(caInput)
        } catch (e: CertificateException) {
            e.printStackTrace()
        }

        // Loading with a null stream and null password creates an empty in-memory store, which
        // must happen before setCertificateEntry adds the certificate under the alias ca.
        val keyStoreType = KeyStore.getDefaultType()
        var keyStore: KeyStore? = null
        try {
            keyStore = KeyStore.getInstance(keyStoreType)
            keyStore.load(null, null)
            keyStore.setCertificateEntry("ca", cert)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The trust managers come from the platform's default algorithm, initialised from the
        // keystore built above.
        val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
        var tmf: TrustManagerFactory? = null
        try {
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm)
            tmf.init(keyStore)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }

        if (tmf != null) {
            try {
                context = SSLContext.getInstance("TLS")
                // Null key managers mean no client certificate is offered, and a null SecureRandom
                // selects the default source.
                context.init(null, tmf.trustManagers, null)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
        }

        return context
    }

    /**
     * PLAY_PAUSE toggles through playPause, while PLAY and PAUSE play and pause directly.
     * Commands are no-ops until setUpServices has found the matching capability, and their results
     * are not observed.
     */
    fun postCommand(command: Command) {
        Log.d(TAG, "postCommand: $command")
        // Commands without a branch fall to the empty else and do nothing.
        when (command) {
            Command.LEFT -> {
                // Key commands pass a null listener, so their failures are not reported anywhere.
                deviceKeyControl?.left(null)
            }
            Command.RIGHT -> {
                deviceKeyControl?.right(null)
            }
            Command.UP -> {
                deviceKeyControl?.up(null)
            }
            Command.DOWN -> {
                deviceKeyControl?.down(null)
            }
            Command.OK -> {
                deviceKeyControl?.ok(null)
            }
            Command.BACK -> {
                deviceKeyControl?.back(null)
            }
            Command.HOME -> {
                deviceKeyControl?.home(null)
            }
            Command.PLAY_PAUSE -> {
                playPause()
            }
            Command.PLAY -> {
                play()
            }
            Command.PAUSE -> {
                pause()
            }
            Command.STOP -> {
                deviceMediaControl?.stop(null)
            }
            Command.SEEK_BACKWARD -> {
                deviceMediaControl?.rewind(null)
            }
            Command.SEEK_FORWARD -> {
                deviceMediaControl?.fastForward(null)
            }
            else -> {

            }
        }
    }

    /**
     * Maps video player events to shared state. Play and start set Playing, pause sets Paused, and
     * completion sets Finished with isFinish true. Each change goes to managerListener and
     * flutterApi when they are set. performPlayMedia registers this listener after a successful
     * player launch.
     */
    private val videoPlayerListener = OnVideoPlayerListener(object : OnMediaPlayerListener {
        override fun onPlay() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Playing
            val info = Community.StateInfo()
            info.isPlaying = true
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        override fun onStart() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Playing
            val info = Community.StateInfo()
            info.isPlaying = true
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        override fun onPause() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Paused
            val info = Community.StateInfo()
            // Always false here, because mPlayState was set to Paused on the line above.
            info.isPlaying = mPlayState == MediaControl.PlayStateStatus.Playing
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        // For example, after onStreamingStarted(120000), a time of 30000 is reported as position
        // 30000 of total 120000. Before any duration is known, the total is -1.
        override fun onCurrentPlayTime(time: Int) {
            Timber.tag(TAG)
            Timber.d("")
            val info = Community.SeekingInfo()
            info.totalMilliSeconds = totalMilliSeconds
            info.position = time.toLong()
            managerListener?.notifyMediaSeeking(info)
            flutterApi?.notifyMediaSeeking(info)
        }

        override fun onStreamingCompleted() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Finished
            val info = Community.StateInfo()
            info.isPlaying = false
            info.isFinish = true
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        // Records the duration without notifying anyone; it appears only in later seeking
        // notifications.
        override fun onStreamingStarted(duration: Int) {
            Timber.tag(TAG)
            Timber.d("")
            totalMilliSeconds = duration.toLong()
        }
    })

    /**
     * Same mapping as videoPlayerListener, for audio, registered at the same moment.
     */
    private val audioPlayerListener = OnAudioPlayerListener(object : OnMediaPlayerListener {
        override fun onPlay() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Playing
            val info = Community.StateInfo()
            info.isPlaying = true
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        override fun onStart() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Playing
            val info = Community.StateInfo()
            info.isPlaying = true
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        // Reports isPlaying false directly rather than deriving it from mPlayState.
        override fun onPause() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Paused
            val info = Community.StateInfo()
            info.isPlaying = false
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        override fun onCurrentPlayTime(time: Int) {
            Timber.tag(TAG)
            Timber.d("")
            val info = Community.SeekingInfo()
            info.totalMilliSeconds = totalMilliSeconds
            info.position = time.toLong()
            managerListener?.notifyMediaSeeking(info)
            flutterApi?.notifyMediaSeeking(info)
        }

        override fun onStreamingCompleted() {
            Timber.tag(TAG)
            Timber.d("")
            mPlayState = MediaControl.PlayStateStatus.Finished
            val info = Community.StateInfo()
            info.isPlaying = false
            info.isFinish = true
            managerListener?.notifyMediaPlayState(info)
            flutterApi?.notifyMediaPlayState(info)
        }

        override fun onStreamingStarted(duration: Int) {
            Timber.tag(TAG)
            Timber.d("")
            totalMilliSeconds = duration.toLong()
        }
    })

    /**
     * Shared by the play-state poll and detached from subscribe in performCloseMedia. Both
     * callbacks only log.
     */
    private val playStateListener: MediaControl.PlayStateListener = object : MediaControl.PlayStateListener {
        override fun onError(error: ServiceCommandError?) {
            Log.e(TAG, "playMedia playStateListener error: ${error?.message}")
        }

        override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
            Log.d(TAG, "playMedia playStateListener success: $playState")
        }
    }

    /**
     * Target of the position poll; results are only logged and no seeking notification is sent
     * from here.
     */
    private val positionListener = object : MediaControl.PositionListener {
        override fun onError(error: ServiceCommandError?) {
            Log.e(TAG, "playMedia PositionListener error: ${error?.message}")
        }

        override fun onSuccess(position: Long?) {
            Log.d(TAG, "playMedia PositionListener success: $position")
        }
    }

    /**
     * The only poll listener that keeps data: a non-null result replaces totalMilliSeconds, and a
     * null result leaves it unchanged.
     */
    private val durationListener: MediaControl.DurationListener = object : MediaControl.DurationListener {
        override fun onError(error: ServiceCommandError?) {
            Log.e(TAG, "playMedia DurationListener error: ${error?.message}")
        }

        override fun onSuccess(position: Long?) {
            // The log shows the value from before this update, because the assignment follows it.
            Log.d(TAG, "playMedia DurationListener success: $totalMilliSeconds")
            position?.let {
                totalMilliSeconds = position
            }
        }
    }

    /**
     * Passes the value to the volume capability unchanged. It is a no-op without that capability,
     * and the result is only logged.
     */
    fun setVolume(volume: Float) {
        deviceVolumeControl?.setVolume(volume, object : ResponseListener<Any> {
            override fun onSuccess(response: Any?) {
                Log.d("SamsungRepository", "setVolume onSuccess")
            }

            override fun onError(error: ServiceCommandError?) {
                Log.e("SamsungRepository", "setVolume onError: ${error?.message}")
            }
        })
    }

    /**
     * No-op without a MediaControl handle; the result is only logged.
     */
    fun seek(position: Long) {
        Log.d(TAG, "seek position: $position, deviceMediaControl: $deviceMediaControl")
        deviceMediaControl?.seek(position, object : ResponseListener<Any> {
            override fun onSuccess(response: Any?) {
                Log.d("SamsungRepository", "seek onSuccess")
            }

            override fun onError(error: ServiceCommandError?) {
                Log.e("SamsungRepository", "seek onError: ${error?.message}")
            }
        })
    }

    /**
     * On subscription, closes whatever is playing and then starts the new media.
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
        Timber.tag(TAG)
        "PlayMedia url: $url"
        Timber.d("")
        // Cleared when playMedia is called, before subscription; playMediaInfo sets it again once
        // a launch succeeds.
        playingMediaInfo = null
        return Observable.create { emitter ->
            performCloseMedia {
                // performCloseMedia calls back synchronously when nothing was launched, or after
                // the session close answers either way, so playback starts even if closing failed.
                performPlayMedia(emitter, url, mimeType, title, description, icon, loop)
            }
        }
    }

    // Audio and generic video go through the SmartView player, everything else through Connect SDK.
    private fun performPlayMedia(
        emitter: ObservableEmitter<Any>?,
        url: String,
        mimeType: String,
        title: String,
        description : String,
        icon: String,
        shouldLoop: Boolean,
        retry: Boolean = false
    ) {

        // Reset at the start of every attempt, including the retry.
        retryPlay = false

        if (mimeType.startsWith("audio") || mimeType == "video/*") {
            mediaPlayer.playContent(connectedDevice!!.ipAddress, mimeType, Uri.parse(url), title, description, Uri.parse(icon), object :
                Callback<Boolean> {
                override fun onSuccess(success: Boolean?) {
                    // A false or null result leaves the emitter untouched, so the Observable
                    // neither completes nor fails.
                    if (success == true) {
                        mediaPlayer.addVideoListener(videoPlayerListener)
                        mediaPlayer.addAudioListener(audioPlayerListener)
                        // On success this path completes without emitting, while the Connect SDK
                        // path emits a pair and does not complete.
                        if (emitter != null && !emitter.isDisposed) {
                            emitter.onComplete()
                        } else {
                            // Reached when there is no emitter or its subscriber has gone; the
                            // failure is then reported to flutterApi as a cast_browser_fail
                            // connection error.
                            val error = Community.ConnectionError()
                            error.category = "cast_browser_fail"
                            error.cause = "can't connect to SmartView service"
                            connectedDevice?.let {
                                error.device = it.toDTODevice()
                                error.serviceType = it.getServiceClass()
                            }
                            flutterApi?.notifyConnectionError(error)
                            if (emitter != null && !emitter.isDisposed) emitter.onError(PlayMediaException())
                        }
                    }
                }

                override fun onError(error: ErrorInfo?) {
                    Log.e(TAG, "playMedia error: ${error?.cause}")
                    // The first failure retries once with retry set to true. The second reports a
                    // cast_browser_fail connection error with the error's cause to flutterApi and
                    // fails the Observable with PlayMediaException.
                    if (retry) {
                        val connectionError = Community.ConnectionError()
                        connectionError.category = "cast_browser_fail"
                        if (error != null) {
                            connectionError.cause = error.cause
                        }

                        connectedDevice?.let {
                            connectionError.device = it.toDTODevice()
                            connectionError.serviceType = it.getServiceClass()
                        }
                        flutterApi?.notifyConnectionError(connectionError)
                        if (emitter != null && !emitter.isDisposed) emitter.onError(PlayMediaException())
                    } else {
                        performPlayMedia(emitter, url, mimeType, title, description, icon, shouldLoop, true)
                    }
                }
            })
        }
        else {
            // MediaInfo carries only the URL, MIME type, title, description and icon; loop is not
            // passed on along this path.
            val mediaInfo = MediaInfo.Builder(url, mimeType)
                .setTitle(title)
                .setDescription(description)
                .setIcon(icon)
                .build()

            Timber.tag(TAG)
            connectedDevice?.capabilities?.joinToString(",")
            Timber.d("")

            // The trailing lambda is the success callback. It emits true together with
            // launchSession, read after playMediaInfo has stored the new session.
            playMediaInfo(mediaInfo, onError = {
                if (emitter != null && !emitter.isDisposed) emitter.onError(PlayMediaException())
            }) {
                if (emitter != null && !emitter.isDisposed) emitter.onNext(Pair(true, launchSession))
            }
        }
    }

    /**
     * Launches through the MediaPlayer capability with false as the loop flag. Without that
     * capability nothing happens and neither callback runs, so a caller waiting on either one gets
     * no answer.
     */
    internal fun playMediaInfo(mediaInfo: MediaInfo, onError: () -> Unit, onSuccess: () -> Unit) {
        Timber.tag(TAG)
        mediaInfo.url
        Timber.d("")

        deviceMediaPlayer?.playMedia(
            mediaInfo,
            false,
            object : MediaPlayer.LaunchListener {
                // Stores the session, records the media and starts the play-state poll before
                // calling onSuccess, so the callback already sees the new launchSession.
                override fun onSuccess(result: MediaPlayer.MediaLaunchObject?) {
                    launchSession = result?.launchSession
                    // A control returned by the launch replaces the one cached by setUpServices,
                    // and seek and postCommand then use it.
                    result?.mediaControl?.let { deviceMediaControl = it }
                    playingMediaInfo = mediaInfo
                    updatePlayState()
                    onSuccess()
                }

                override fun onError(error: ServiceCommandError?) {
                    Log.e(TAG, "playMediaInfo error: ${error?.message}")
                    onError()
                }
            }
        )
    }

    /**
     * Stops both pollers and the finish timer when called. On subscription it closes the player,
     * sends Home, and closes the launch session if there is one.
     */
    fun closeMedia(): Observable<Boolean> {
        Log.d(TAG, "closeMedia called")
        mediaFinishing = false
        finishMediaTimer?.cancel()
        stopUpdating()
        stopUpdatePlayState()

        return Observable.create { emitter ->
            mediaPlayer.closePlayer()
            deviceKeyControl?.home(null)
            val session = launchSession
            // With no session, the Observable completes right after closing the player and sending
            // Home.
            if (session == null) {
                if (!emitter.isDisposed) emitter.onComplete()
                return@create
            }

            // Without a MediaPlayer handle neither callback runs and the Observable never
            // completes.
            deviceMediaPlayer?.closeMedia(session, object : ResponseListener<Any> {
                override fun onSuccess(response: Any?) {
                    launchSession = null
                    if (!emitter.isDisposed) emitter.onComplete()
                }

                // Errors are logged and the Observable still completes; launchSession is cleared
                // only on success.
                override fun onError(error: ServiceCommandError?) {
                    Log.e(TAG, "closeMedia error: ${error?.message}")
                    if (!emitter.isDisposed) emitter.onComplete()
                }
            })
        }
    }

    /**
     * Unlike closeMedia, it leaves the polling timers running and sends no Home key.
     */
    private fun performCloseMedia(onDone: () -> Unit) {
        mediaFinishing = false
        finishMediaTimer?.cancel()
        subscribe?.removeListener(playStateListener)
        subscribe?.unsubscribe()
        mediaPlayer.closePlayer()
        // onDone runs once: immediately when there is no session, otherwise from whichever close
        // callback answers.
        if (launchSession == null) onDone()
        launchSession?.close(object : ResponseListener<Any> {
            override fun onSuccess(response: Any?) {
                onDone()
            }

            override fun onError(error: ServiceCommandError?) {
                onDone()
            }
        })
    }

    /**
     * Callback for createSocketClient: onSuccess fires when the WebSocket opens, onError on any
     * socket error.
     */
    interface SocketListener {
        fun onError(ex: Exception)

        fun onSuccess()
    }
}
