/*
 * Finds TVs on the local network through the Connect SDK DiscoveryManager, connects to one, and
 * controls it through cached SDK capabilities plus an ADB shell connection used for key presses,
 * text input, app launches and listing installed packages. Each public call that returns an
 * Observable or Single does its work in a private *Emitter method that runs only when someone
 * subscribes. Discovery fills listDevice, which connect and sendAdbConnect then search to choose
 * the ConnectableDevice, and setUpServices caches that device's capabilities in the device* fields
 * used by the media methods. Shell commands are built in commandBuffer and queued on connection,
 * and shell output comes back through receivedData into a per-connection ConsoleBuffer before
 * being filtered into the channel list stream. initContext must run first, because it initializes
 * DiscoveryManager and stores the context that loadAdbCrypto reads.
 */
package co.garrebex.fluttv.service.firetv

import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import query.QueryParam
import install.DiscoveredInstallService
import install.InstallRequest
import discovery.InstallRunnable
import com.tananaev.adblib.AdbCrypto
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community.Api
import co.garrebex.fluttv.community.Community.ApiResult
import co.garrebex.fluttv.community.Community.ConnectionError
import co.garrebex.fluttv.community.Community.ManagerListener
import co.garrebex.fluttv.community.Community.SeekingInfo
import co.garrebex.fluttv.community.Community.StateInfo
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.getPort
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.ConnectFailedException
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.firetv.console.ConsoleBuffer
import co.garrebex.fluttv.service.firetv.debound.Debouncer
import co.garrebex.fluttv.service.firetv.devconn.DeviceConnection
import co.garrebex.fluttv.service.firetv.devconn.DeviceConnectionListener
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider
import com.connectsdk.service.DIALService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.DeviceService.PairingType
import com.connectsdk.service.FireTVService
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
import com.connectsdk.service.sessions.WebAppSession
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * deviceEmitter gets one pair for each ready or disconnect event of a device that connectEmitter
 * put localConnectListener on; the Throwable is null when the device is ready and a
 * DeviceDisconnectedException when it disconnects. listDevice belongs to the caller: discover
 * clears it, the discovery callbacks add and remove entries, and getDeviceToConnect searches it.
 */
class FireTVRepository(val deviceEmitter: ObservableEmitter<Pair<Device, Throwable?>>, val listDevice: MutableList<ConnectableDevice>) :
    DeviceConnectionListener {

    companion object {
        /**
         * Tag used by both the Timber and the Log calls in this class.
         */
        private const val TAG = "FireTVRepository"
    }

    /**
     * When this is null, closeMedia sends the HOME key instead of closing a session; both close
     * paths set it back to null whether the close succeeds or fails.
     */
    private var launchSession: LaunchSession? = null
    private var deviceWebAppLauncher: WebAppLauncher? = null
    private var deviceWebAppSession: WebAppSession? = null
    /**
     * Set by setUpServices and null when the device offers no MediaControl; play-state updates,
     * position polling, seek and playPause all call through it with ?. and so do nothing while it
     * is null.
     */
    private var deviceMediaControl: MediaControl? = null
    private var deviceTVControl: TVControl? = null
    private var devicePowerControl: PowerControl? = null
    private var deviceKeyControl: KeyControl? = null
    private var deviceVolumeControl: VolumeControl? = null
    private var deviceLauncher: Launcher? = null
    private var deviceMediaPlayer: MediaPlayer? = null
    private var deviceTextInputControl: TextInputControl? = null
    /**
     * Assigned only in initContext; loadAdbCrypto reads context.filesDir, so an ADB connection
     * started before initContext throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    @Volatile
    private var isLaunched = false
    /**
     * Makes initContext run its setup only once per repository.
     */
    private var wasInitialized: Boolean = false
    /**
     * Stays null until the first discover call; registerDeviceService registers services only
     * while it is null, so a later discover with a different services map registers nothing new.
     */
    private var currentDeviceType: DeviceType? = null
    private var flutterApi: Api? = null
    private var managerListener: ManagerListener? = null
    /**
     * The ADB shell connection. sendAdbConnect closes it and replaces it, and every shell command
     * is queued on it through ?., so commands sent while it is null are dropped without an error.
     */
    var connection: DeviceConnection? = null
    /**
     * Holds exactly one shell line ending in a newline; every sender appends, queues toString()
     * and then calls setLength(0), so the next command never carries leftover text.
     */
    private val commandBuffer = StringBuilder()
    /**
     * Capacity handed to each ConsoleBuffer: 64 * 1000 = 64000.
     */
    private val TERM_LENGTH: Int = 64 * 1000
    /**
     * Completed by notifyConnectionEstablished and failed by notifyConnectionFailed; no value is
     * ever emitted on it.
     */
    private var adbConnectEmitter: ObservableEmitter<Any>? = null

    /**
     * Holds one ConsoleBuffer per live ADB connection. An entry is added when the connection is
     * established and removed when its stream closes or fails, and receivedData drops output from
     * any connection without an entry.
     */
    private val consoleMap: HashMap<DeviceConnection, ConsoleBuffer> = HashMap()
    /**
     * receivedData uses it with the single key Void::class.java and a 1000 ms delay, so output
     * from every connection shares one debounce slot.
     */
    private val debouncer = Debouncer()

    /**
     * Tells receivedDataAction whether shell output belongs to the package listing. Only
     * notifyConnectionEstablished sets LISTAPP; sendAdbCommand and openChannelEmitter reset it to
     * NONE, so output that arrives after a key press is not forwarded.
     */
    private enum class CommandType {
        NONE,
        LISTAPP,
    }

    /**
     * Set each time listChannel is subscribed, so the newest subscriber replaces the previous one;
     * it receives the filtered package lines.
     */
    private var channelsEmitter: ObservableEmitter<List<Any?>>? = null
    /**
     * The device whose capabilities setUpServices cached; connectEmitter disconnects it when a
     * device with a different address is requested.
     */
    var connectedDevice: ConnectableDevice? = null
    /**
     * Target picked by connectEmitter or sendAdbConnectEmitter; notifyConnectionFailed describes
     * this device in the error it reports.
     */
    private var connectingDevice: ConnectableDevice? = null


    //Media
    private var currentConnectedIP: String = ""
    private var appID: String? = null
    /**
     * Last state reported by playStateListener; playPause acts only when this is Playing or
     * Paused.
     */
    private var mPlayState: MediaControl.PlayStateStatus? = MediaControl.PlayStateStatus.Idle
    /**
     * Stays -1 until durationListener stores a duration; the polling timer stops once a reported
     * position equals this value.
     */
    private var totalMilliSeconds: Long = -1
    private var isPlaying: Boolean = true
    /**
     * Period of the position polling in startUpdating, in milliseconds.
     */
    private val REFRESH_INTERVAL_MS = 1000
    private var refreshTimer: Timer? = null
    private var currentCommandType = CommandType.NONE

    /* Emitter Methods */
    private fun connectEmitter(repository: FireTVRepository, device: Device, emitter: SingleEmitter<Boolean>) {
        // Chooses the target in one of two ways. With an empty listDevice it rebuilds a
        // ConnectableDevice from device.marshalled and attaches the service described by its
        // "services" JSON; otherwise getDeviceToConnect searches the discovered list. The Single
        // then finishes either at once, when the target is already connected, or later from the
        // listener callbacks.
        var cleanupDevice: ConnectableDevice
        Timber.tag(TAG)
        Timber.d("")
        if (repository.listDevice.isEmpty()) {
            cleanupDevice = ConnectableDevice(device.marshalled)
            cleanupDevice.addService(
                DeviceService.getService(device.marshalled.getJSONObject("services"))
            )
            Timber.tag(TAG)
            Timber.d("")
        } else {
            cleanupDevice = repository.getDeviceToConnect(device)
        }

        repository.connectingDevice = cleanupDevice

        // disconnect previous connected device
        repository.connectedDevice?.takeIf { it.ipAddress != device.address }?.let {
            // Listeners are removed before the disconnect, so localConnectListener does not report
            // this deliberate disconnect to deviceEmitter.
            for (l in it.listeners) {
                repository.connectedDevice?.removeListener(l)
            }
            repository.connectedDevice!!.disconnect()
        }

        // An already connected target skips connect(): its capabilities are cached and success is
        // emitted at once. No listeners are added on this path, so deviceEmitter gets no ready
        // event for it.
        if (repository.connectingDevice?.isConnected == true) {
            repository.connectedDevice = repository.connectingDevice
            repository.connectedDevice?.let {
                repository.setUpServices(it)
                emitter.onSuccess(true)
            }
        } else {
            repository.connectingDevice?.let {
                // Removing every old listener first keeps callbacks from earlier attempts away
                // from this emitter; localConnectListener is added back so deviceEmitter keeps
                // getting ready and disconnect events.
                for (l in it.listeners) {
                    it.removeListener(l)
                }
                it.addListener(localConnectListener)
                it.addListener(object : ConnectableDeviceListener {

                    override fun onDeviceReady(connectableDevice: ConnectableDevice?) {
                        // connectedDevice is assigned before the null check, so a null callback
                        // clears it as well as failing the Single.
                        repository.connectedDevice = connectableDevice
                        if (connectableDevice == null) {
                            emitter.onError(ConnectFailedException())
                            return
                        }

                        Timber.tag(TAG)
                        Timber.d("")

                        repository.setUpServices(connectableDevice)
                        emitter.onSuccess(true)
                    }

                    override fun onDeviceDisconnected(device: ConnectableDevice?) {
                        Timber.tag(TAG)
                        Timber.i("%s", device?.toString())
                        // After onSuccess or onError the Single emitter reports itself disposed,
                        // so a later disconnect is only logged here; the lasting disconnect event
                        // reaches callers through localConnectListener.
                        if (!emitter.isDisposed) {
                            Timber.tag(TAG)
                            Timber.i("%s", device?.toString())
                            emitter.onError(DeviceDisconnectedException())
                        }
                    }

                    override fun onPairingRequired(
                        device: ConnectableDevice?,
                        service: DeviceService?,
                        pairingType: PairingType?
                    ) {
                        Log.i(
                            TAG,
                            "onPairingRequired: ${device.toString()} pairingType: $pairingType"
                        )
                        // Only PIN-code pairing is passed on to Flutter, as a result with
                        // isSuccess = true; any other pairing type is only logged.
                        if (pairingType == PairingType.PIN_CODE) {
                            repository.flutterApi?.notifyPairRequire(ApiResult().apply {
                                isSuccess = true
                            }
                            )
                        }
                    }

                    override fun onConnectionFailed(
                        connectableDevice: ConnectableDevice?,
                        error: ServiceCommandError?
                    ) {
                        Timber.tag(TAG)
                        Timber.e("%s", error?.message)
                        // The category, the SDK error message, and the device with its service
                        // class go to Flutter before the Single fails.
                        val connectionError = ConnectionError().apply {
                            category = "connect_device_fail"
                            error?.let {
                                cause = it.message
                            }
                            connectableDevice?.let {
                                this.device = it.toDTODevice()
                                serviceType = it.getServiceClass()
                            }
                        }
                        repository.flutterApi?.notifyConnectionError(connectionError)
                        // tryOnError does nothing if the Single has already finished or been
                        // disposed, instead of passing the error to RxJava's global
                        // undeliverable-error handler.
                        emitter.tryOnError(ConnectFailedException())
                    }

                    override fun onCapabilityUpdated(
                        connectableDevice: ConnectableDevice?,
                        added: MutableList<String>?,
                        removed: MutableList<String>?
                    ) {
                        Timber.tag(TAG)
                        Timber.i("")
                    }
                })

                // connect() returns at once; the Single completes later from onDeviceReady,
                // onDeviceDisconnected or onConnectionFailed above.
                it.connect()

                Timber.tag(TAG)
                Timber.d("")
            }
        }
    }

    private fun setUpServices(device: ConnectableDevice) {
        // getCapability gives null for a capability the device can't supply, and every user of
        // these fields calls through ?.
        deviceTVControl = device.getCapability(TVControl::class.java);
        devicePowerControl = device.getCapability(PowerControl::class.java);
        deviceKeyControl = device.getCapability(KeyControl::class.java);
        deviceVolumeControl = device.getCapability(VolumeControl::class.java);
        deviceLauncher = device.getCapability(Launcher::class.java);
        deviceMediaControl = device.getCapability(MediaControl::class.java);
        deviceMediaPlayer = device.getCapability(MediaPlayer::class.java);
        deviceTextInputControl = device.getCapability(TextInputControl::class.java);
        deviceWebAppLauncher = device.getCapability(WebAppLauncher::class.java);
        // The subscription routes each play-state change to playStateListener, which starts and
        // stops position polling.
        deviceMediaControl?.subscribePlayState(playStateListener)
    }

    /**
     * Success is emitted at once when no device is connected. Clearing consoleMap makes any late shell
     * output be ignored.
     */
    private fun disconnectEmitter(repository: FireTVRepository, emitter: SingleEmitter<Boolean>) {
        // Besides disconnecting the device, this path clears every console buffer and closes the
        // ADB connection; with no connectedDevice the ADB connection stays open and success is
        // still emitted.
        repository.connectedDevice?.let {
            for (l in it.listeners) {
                repository.connectedDevice?.removeListener(l)
            }
            repository.consoleMap.clear()
            repository.connectedDevice?.disconnect()
            repository.connection?.close()
            emitter.onSuccess(true)
        } ?: emitter.onSuccess(true)
    }

    private fun closeMediaEmitter(repository: FireTVRepository, emitter: ObservableEmitter<Boolean>) {
        // Without a session, closing is done by sending the HOME key over ADB, and the stream
        // emits true and completes right away. With a session, the outcome depends on the SDK
        // close callback.
        if (repository.launchSession == null) {
            repository.postCommand(Command.HOME)
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            repository.launchSession?.close(object : ResponseListener<Any> {
                override fun onSuccess(response: Any?) {
                    repository.launchSession = null
                    emitter.onNext(true)
                    emitter.onComplete()
                }

                override fun onError(error: ServiceCommandError?) {
                    repository.launchSession = null
                    error?.let {
                        emitter.onError(it)
                    }
                }
            })
        }
    }

    /**
     * The channel ID is placed in single quotes for the remote shell, and each ' inside it becomes
     * '\'' (close the quote, add an escaped quote, reopen), so a'b is sent as 'a'\''b'. monkey
     * then launches that package through a single launcher event.
     */
    private fun openChannelEmitter(repository: FireTVRepository, channelID: String, emitter: ObservableEmitter<Boolean>) {
        repository.currentCommandType = CommandType.NONE
        val quotedChannelID = channelID.replace("'", "'\\''")
        repository.commandBuffer.apply {
            append("monkey -p '$quotedChannelID' -c android.intent.category.LAUNCHER 1")
            append("\n")
        }
        repository.connection?.queueCommand(repository.commandBuffer.toString())
        repository.commandBuffer.setLength(0)
        // true only means the command was queued; it says nothing about whether the app started.
        emitter.onNext(true)
    }

    private fun sendAdbConnectEmitter(repository: FireTVRepository, device: Device, emitter: ObservableEmitter<Any>) {
        // Any earlier ADB connection is closed before a new one is built, so only one connection
        // at a time feeds commands and output.
        repository.connection?.close()
        repository.adbConnectEmitter = emitter
        var cleanupDevice: ConnectableDevice
        // The device is picked as in connectEmitter. currentConnectedIP changes only inside
        // getDeviceToConnect, so with an empty listDevice the host is whatever an earlier call
        // left there.
        if (repository.listDevice.isEmpty()) {
            cleanupDevice = ConnectableDevice(device.marshalled)
            cleanupDevice.addService(
                DeviceService.getService(device.marshalled.getJSONObject("services"))
            )
            Timber.tag(TAG)
            Timber.d("")
        } else {
            cleanupDevice = repository.getDeviceToConnect(device)
        }

        repository.connectingDevice = cleanupDevice

        // The repository is passed as the DeviceConnectionListener, so the notify* and
        // receivedData callbacks below fire on this instance.
        repository.connection =
            DeviceConnection(repository, repository.currentConnectedIP, 5555)
        repository.connection?.startConnect()
    }

    private fun listChannelEmitter(
        repository: FireTVRepository,
        emitter: ObservableEmitter<List<Any?>>
    ) {
        // Nothing is emitted here. Rows arrive only when the package listing queued by
        // notifyConnectionEstablished produces output, so a subscriber that arrives after that
        // output has been handled gets nothing until another listing runs.
        repository.channelsEmitter = emitter
    }

    private fun discoverEmitter(repository: FireTVRepository, emitter: ObservableEmitter<Device>) {
        // The listener is added before start() so that devices found at once are not missed;
        // disposing the subscription removes the listener but does not stop DiscoveryManager,
        // which stopDiscover does.
        val listener = object : DiscoveryManagerListener {
            override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
                Log.d(
                    "FiretvRepository",
                    "onDeviceAdded: ${device.toString()}/${device?.ipAddress}"
                )

                if (device != null) {
                    // Every added device goes into listDevice, including ones not emitted, so
                    // getDeviceToConnect can match entries of any service class by name. Only the
                    // five service class names checked here are emitted downstream.
                    repository.listDevice.add(device)
                    if (device.getServiceClass() == "FireTVService") {
                        emitter.onNext(repository.deviceConverter(device))
                    } else if (device.getServiceClass() == "RokuService" || device.getServiceClass() == "NetcastTVService" || device.getServiceClass() == "WebOSTVService" || device.getServiceClass() == "CastService") {
                        emitter.onNext(repository.deviceConverter(device))
                    }
                }
            }

            override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
                Timber.tag(TAG)
                Timber.i("%s", device?.toString())
            }

            override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
                Timber.tag(TAG)
                Timber.i("%s", device?.toString())
                if (device != null) {
                    // Keeps listDevice in step with the network, so connect can't choose a device
                    // that discovery has already dropped.
                    repository.listDevice.remove(device)
                }
            }

            override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
                Timber.tag(TAG)
                Timber.e("%s", error?.message)
                // A null error is only logged, and the isDisposed check stops a second failure
                // from being sent after the first has ended the stream.
                error?.let {
                    if (!emitter.isDisposed) {
                        emitter.onError(it)
                    }
                }
            }
        }
        DiscoveryManager.getInstance().addListener(listener)
        emitter.setCancellable { DiscoveryManager.getInstance().removeListener(listener) }
        DiscoveryManager.getInstance().start()
    }

    /* Emitter Methods */

    /* Private Support Methods */
    private fun sendAdbCommand(command: String) {
        // The Command's code becomes one shell line; for example "3" is sent as "input keyevent
        // 3\n". The command type is reset to NONE so its output isn't taken for package data.
        currentCommandType = CommandType.NONE
        commandBuffer.apply {
            append("input keyevent $command")
            append("\n")
        }
        connection?.queueCommand(commandBuffer.toString())
        commandBuffer.setLength(0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun registerDeviceService(deviceType: DeviceType, services: Map<String, String>) {
        // Runs only until the first registration. An empty map registers FireTVService with its
        // discovery provider. Otherwise each key is a class name under com.connectsdk.service and
        // each value a class under com.connectsdk.discovery.provider, so the entry "DIALService"
        // to "P" loads com.connectsdk.service.DIALService and com.connectsdk.discovery.provider.P.
        // An unknown name throws ClassNotFoundException out of discover.
        if (currentDeviceType == null) {

            DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.OFF)

            if (services.isEmpty()) {
                DiscoveryManager.getInstance()
                    .registerDeviceService(
                        FireTVService::class.java,
                        FireTVDiscoveryProvider::class.java
                    )
            } else {
                for (e in services.entries) {
                    DiscoveryManager.getInstance().registerDeviceService(
                        Class.forName("com.connectsdk.service." + e.key) as Class<out DeviceService>,
                        Class.forName("com.connectsdk.discovery.provider." + e.value) as Class<out DiscoveryProvider>
                    )
                }
            }
        }
        currentDeviceType = deviceType
    }

    private fun checkSpecialDevice(device: ConnectableDevice): Boolean {
        // True only for DIALService entries whose lowercased manufacturer contains one of the four
        // listed substrings; a null manufacturer gives false.
        return (device.getServiceClass() == "DIALService" && (
                device.manufacturer?.lowercase()?.contains("vizio") == true ||
                device.manufacturer?.lowercase()?.contains("google") == true ||
                device.manufacturer?.lowercase()?.contains("amazon") == true ||
                device.manufacturer?.lowercase()?.contains("samsung") == true))
    }

    private fun deviceConverter(device: ConnectableDevice): Device {
        // Every discovered device is tagged FIRETV with port "8060", whatever its service class. A
        // null manufacturer, model number or model name becomes "", and the device's JSON snapshot
        // travels along with it.
        return Device(
            device.id,
            device.friendlyName,
            DeviceType.FIRETV,
            device.ipAddress,
            "8060",
            device.manufacturer ?: "",
            device.getServiceClass(),
            device.modelNumber ?: "",
            device.modelName ?: "",
            device.toJSONObject()
        )
    }

    private fun getQuery(params: List<QueryParam>): String {
        // Joins name=value pairs with &, URL-encoding each side as UTF-8 form data. For example
        // the pairs (q, "a b") and (n, "1") give "q=a+b&n=1", and an empty list gives "".
        val sb = StringBuilder()
        var isFirstParam = true

        for (param in params) {
            if (isFirstParam) {
                isFirstParam = false
            } else {
                sb.append("&")
            }

            sb.append(URLEncoder.encode(param.name, "UTF-8"))
            sb.append("=")
            sb.append(URLEncoder.encode(param.value, "UTF-8"))
        }

        return sb.toString()
    }

    private fun getDeviceToConnect(device: Device): ConnectableDevice {
        // Side effect only: a same-named entry that isn't a FireTVService supplies
        // currentConnectedIP, for example the DIAL record of the same TV. The search then
        // continues.
        listDevice.find {
            it.friendlyName == device.name && it.getServiceClass() != "FireTVService"
        }?.let {
            currentConnectedIP = it.ipAddress
            Timber.tag(TAG)
            Timber.d("")

        }

        // The first match to be returned is a same-named entry whose lowercased manufacturer
        // equals the fixed string.
        listDevice.find {
            it.friendlyName == device.name && it.manufacturer?.lowercase() == "amazon"
        }?.let {
            Timber.tag(TAG)
            Timber.d("")

            return it
        }
        // Otherwise the entry has to match both name and address; if nothing matches, an empty
        // ConnectableDevice() is returned rather than null.
        listDevice.find {
            it.friendlyName == device.name && it.ipAddress == device.address
        }?.let {
            return it
        }
        return ConnectableDevice()
    }
    /* Private Support Methods */

    /* Combine Methods */
    fun initContext(context: Context) {
        // Later calls return at once, so the first context passed in stays in use.
        if (wasInitialized) return

        if (AdbUtils.readCryptoConfig(context.filesDir) == null) {
            // The ADB key pair is generated on a separate thread, so initContext returns without
            // waiting for the write to finish.
            Thread {
                AdbUtils.writeNewCryptoConfig(context.filesDir)
            }.start()
        }

        this.context = context
        DiscoveryManager.init(context.applicationContext)
        wasInitialized = true
    }

    fun discover(
        device: DeviceType,
        services: Map<String, String>
    ): Observable<Device> {
        // Services are registered before the list is cleared. The clearing happens when discover
        // is called, not when the stream is subscribed.
        registerDeviceService(device, services)
        listDevice.clear()
        return Observable.create(ObservableOnSubscribe { discoverEmitter(this, it) })
    }

    fun stopDiscover() {
        // Stops scanning; subscribers of discover stay subscribed until they dispose.
        DiscoveryManager.getInstance().stop()
    }

    fun connect(device: Device): Single<Boolean> {
        Timber.tag(TAG)
        Timber.d("")
        // Nothing happens until subscription, and every new subscription runs connectEmitter
        // again.
        return Single.create { emitter -> connectEmitter(this, device, emitter) }
    }

    fun disconnect(device: Device): Single<Boolean> {
        // The argument isn't used to choose a device: whatever connectedDevice holds is
        // disconnected.
        return Single.create { emitter -> disconnectEmitter(this, emitter) }
    }

    fun onDestroy() {
        // Stops position polling and discovery; the ADB connection and the connected device are
        // left as they are.
        stopUpdating()
        DiscoveryManager.getInstance().stop()
    }

    fun sendAdbConnect(device: Device): Observable<Any> {
        return Observable.create(ObservableOnSubscribe { sendAdbConnectEmitter(this, device, it) })
    }

    fun sendText(text: String?) {
        text?.let {
            // quote the text for the remote shell
            val quotedText = text.replace("'", "'\\''")
            // With the quoting above, it's is sent as input text 'it'\''s'. A null text sends
            // nothing.
            commandBuffer.apply {
                append("input text '$quotedText'")
                append("\n")
            }
            connection?.queueCommand(commandBuffer.toString())
            commandBuffer.setLength(0)
        }
    }

    fun setFlutterApi(flutterApi: Api) {
        this.flutterApi = flutterApi
    }

    fun setManagerListener(managerListener: ManagerListener) {
        this.managerListener = managerListener
    }

    fun playMedia(
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        inPlaylist: Boolean? = false,
        appName: String = "com.tvcast.firetv"
    ): Observable<Any> {
        // Polling stops when playMedia is called. The body runs on the subscribing thread and both
        // sleeps and makes a blocking HTTP call, so it has to be subscribed off Android's main
        // thread. An exception thrown in the body, such as the IOException from sendUrlToFireTV,
        // reaches subscribers through onError.
        stopUpdating()
        return Observable.create(ObservableOnSubscribe { emitter ->
            if (inPlaylist == null || !inPlaylist) {
                // Outside a playlist, any open session is closed first. performCloseMedia doesn't
                // wait for the close callback, so the 500 ms sleep is the only gap before the new
                // URL is sent.
                performCloseMedia()
                Thread.sleep(500)
            }
            Timber.tag(TAG)
            Timber.e("")

            // Check install application on the device
            val device = FireTVRemoteInstallService.discoveredDevices
                .firstOrNull { (it as DiscoveredInstallService).service.name == connectedDevice?.friendlyName }
            // With a matching install service, the stream first emits (isInstalled, null). A
            // missing package is queued for install on that service's executor, but the URL is
            // sent either way. With no match nothing is emitted before the send.
            device?.let {
                val isInstalled = FireTVRemoteInstallService.checkInstalledPackageVersion(it, appName)
                if (!isInstalled) {
                    val installService = it as DiscoveredInstallService
                    installService.executor.submit(
                        InstallRunnable(
                            1,
                            installService,
                            InstallRequest("B089YMMDCJ", 1),
                            "Cannot install product from remote install service"
                        )
                    )
                }
                emitter.onNext(Pair(isInstalled, null))
            }

            // The DIAL application URL is used when the launcher capability is a DIALService;
            // otherwise the URL is built from currentConnectedIP. appName is appended directly, so
            // the base must end in "/".
            val applicationUrl = (deviceLauncher as? DIALService)?.serviceDescription?.applicationURL
                ?: "http://$currentConnectedIP:8009/apps/"

            sendUrlToFireTV(applicationUrl, appName, url, mimeType, title, description, icon, loop)
        })
    }

    private fun sendUrlToFireTV(
        fireTVIpAddress: String, appName: String = "com.tvcast.firetv", videoUrl: String, mimeType: String,
        title: String, description: String, iconUrl: String, loop: Boolean
    ) {
        val urlToSend = "$fireTVIpAddress$appName"
        val jsonData = JSONObject()
        jsonData.put("url", videoUrl)
        jsonData.put("mimeType", mimeType)
        // Title, description and icon are form-encoded before being put into the JSON while url
        // and mimeType are sent raw, so a title "A B" arrives as "A+B".
        jsonData.put("title", URLEncoder.encode(title, "UTF-8"))
        jsonData.put("description", URLEncoder.encode(description, "UTF-8"))
        jsonData.put("icon", URLEncoder.encode(iconUrl, "UTF-8"))
        jsonData.put("loop", loop)
        val client = OkHttpClient()
        val mediaType = "application/x-www-form-urlencoded".toMediaType()
        val requestBody = jsonData.toString().toRequestBody(mediaType)
        val request = Request.Builder()
            .url(urlToSend)
            .addHeader("Content-Type", "application/json")
            .post(requestBody)
            .build()
        // execute() blocks until the response arrives and use closes it. A non-2xx code becomes an
        // IOException that leaves playMedia's stream as onError.
        client.newCall(request).execute().use { response ->
            if (response.isSuccessful) {
                println("URL sent successfully to Fire TV.")
            } else {
                println("Failed to send URL to Fire TV: ${response.code}")
                throw IOException("Failed to send URL to Fire TV: ${response.code}")
            }
        }
    }

    fun postCommand(command: Command) {
        Timber.tag("FireTVCastRepository")
        Timber.i("")
        // Each Command is mapped to a fixed keyevent number, which is passed unchanged to
        // sendAdbCommand.
        when (command) {
            Command.PLAY_PAUSE -> {
                sendAdbCommand("85")
            }
            Command.KEY_MENU -> {
                sendAdbCommand("82")
            }
            Command.RIGHT -> sendAdbCommand("22")
            Command.LEFT -> sendAdbCommand("21")
            Command.UP -> sendAdbCommand("19")
            Command.DOWN -> sendAdbCommand("20")
            Command.SEEK_FORWARD -> sendAdbCommand("90")
            Command.SEEK_BACKWARD -> sendAdbCommand("89")
            Command.HOME -> sendAdbCommand("3")
            Command.BACK -> sendAdbCommand("4")
            Command.DELETE -> sendAdbCommand("67")
            Command.ENTER -> sendAdbCommand("66")
            Command.SEARCH -> sendAdbCommand("84")
            else -> {
                sendAdbCommand("")
            }
        }
    }

    fun closeMedia(): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe { closeMediaEmitter(this, it) })
    }

    fun openChannel(channelID: String): Observable<Boolean> {
        return Observable.create(ObservableOnSubscribe { openChannelEmitter(this, channelID, it) })
    }

    private fun startUpdating() {
        // Cancelling the previous timer first keeps a single polling loop. The new task starts at
        // once and repeats every REFRESH_INTERVAL_MS on the Timer's own thread.
        refreshTimer?.cancel()
        refreshTimer = null

        refreshTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    Timber.tag(TAG)
                    Timber.d("")
                    // Each tick does nothing when there's no media control or connected device, or
                    // when the device lacks MediaControl.Position.
                    if (deviceMediaControl == null || connectedDevice == null) return
                    if (!connectedDevice!!.hasCapability(MediaControl.Position)) return
                    deviceMediaControl?.getPosition(object : MediaControl.PositionListener {
                        override fun onSuccess(position: Long?) {
                            Timber.tag(TAG)
                            Timber.d("")

                            // Inside apply these names refer to the SeekingInfo, so the
                            // repository's total has to be named through this@FireTVRepository.
                            val seekingInfo = SeekingInfo().apply {
                                this.totalMilliSeconds = this@FireTVRepository.totalMilliSeconds
                                this.position = position
                            }
                            managerListener?.notifyMediaSeeking(seekingInfo)
                            flutterApi?.notifyMediaSeeking(seekingInfo)

                            //invalidate timer
                            if (position != null && this@FireTVRepository.totalMilliSeconds == position) {
                                refreshTimer?.cancel()
                            }
                        }

                        override fun onError(error: ServiceCommandError?) {
                            Timber.tag(TAG)
                            Timber.e("")
                        }
                    })
                }
            }, 0, REFRESH_INTERVAL_MS.toLong())
        }
    }

    private fun stopUpdating() {
        refreshTimer ?: return
        refreshTimer!!.cancel()
        refreshTimer = null
    }

    private val playStateListener = object : MediaControl.PlayStateListener {
        override fun onSuccess(state: MediaControl.PlayStateStatus?) {
            Timber.tag(TAG)
            Timber.d("")

            // A null state is ignored. Inside apply, isPlaying sets the StateInfo field, not the
            // repository's isPlaying; Playing and Buffering count as playing and Finished sets
            // isFinish.
            if (state != null) {
                this@FireTVRepository.mPlayState = state
                val playState = StateInfo().apply {
                    isPlaying =
                        state == MediaControl.PlayStateStatus.Playing || state == MediaControl.PlayStateStatus.Buffering
                    isFinish = state == MediaControl.PlayStateStatus.Finished
                }

                this@FireTVRepository.flutterApi?.notifyMediaPlayState(playState)
                this@FireTVRepository.managerListener?.notifyMediaPlayState(playState)
                // Playing starts polling and, when the device supports Duration, asks for the
                // total length. Paused, Buffering and every other state stop polling.
                when (state) {
                    MediaControl.PlayStateStatus.Playing -> {
                        startUpdating()
                        if (deviceMediaControl != null && connectedDevice != null && connectedDevice!!.hasCapability(
                                MediaControl.Duration
                            )
                        ) {
                            this@FireTVRepository.deviceMediaControl?.getDuration(durationListener)
                        }
                    }

                    MediaControl.PlayStateStatus.Paused -> {
                        stopUpdating()
                    }

                    MediaControl.PlayStateStatus.Finished -> {
                        stopUpdating()
                        // Inside apply these assignments set the SeekingInfo fields, so both
                        // listeners receive -1 for the total and the position.
                        val seekingInfo = SeekingInfo().apply {
                            totalMilliSeconds = -1
                            position = -1
                        }
                        // The 1000 ms sleep blocks the thread that delivered the play-state
                        // callback before the reset is sent.
                        Thread.sleep(1000)
                        this@FireTVRepository.flutterApi?.notifyMediaSeeking(seekingInfo)
                        this@FireTVRepository.managerListener?.notifyMediaSeeking(seekingInfo)
                    }

                    else -> stopUpdating()
                }
            }
        }

        override fun onError(error: ServiceCommandError?) {
            Timber.tag(TAG)
            Timber.e("")
        }
    }

    private val durationListener = object : MediaControl.DurationListener {
        override fun onSuccess(duration: Long?) {
            // The log shows the previous total, because the new duration is stored after it; a
            // null duration leaves the old value in place.
            Log.d(TAG, "playMedia DurationListener success: " + totalMilliSeconds)
            if (duration != null) {
                totalMilliSeconds = duration
            }
        }

        override fun onError(error: ServiceCommandError?) {
            Log.e(TAG, "playMedia DurationListener error: " + error?.message)
        }
    }

    /**
     * Turns SDK device events into (Device, Throwable?) pairs on deviceEmitter, built with the
     * port from getPort(). Pairing, capability and failure events are ignored here; connection
     * failures are reported by connectEmitter's own listener.
     */
    private val localConnectListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(connectableDevice: ConnectableDevice?) {
            connectableDevice?.let {
                val device = Device(
                    it.id,
                    it.friendlyName,
                    DeviceType.FIRETV,
                    it.ipAddress,
                    it.getPort(),
                    it.modelNumber ?: "",
                    it.modelName ?: "",
                    it.toJSONObject()
                )
                val deviceResult =  Pair(device, null)
                deviceEmitter.onNext(deviceResult)
            }
        }

        override fun onDeviceDisconnected(connectableDevice: ConnectableDevice?) {
            connectableDevice?.let {
                val device = Device(
                    it.id,
                    it.friendlyName,
                    DeviceType.FIRETV,
                    it.ipAddress,
                    it.getPort(),
                    it.modelNumber ?: "",
                    it.modelName ?: "",
                    it.toJSONObject()
                )
                val deviceResult =  Pair(device, DeviceDisconnectedException())
                deviceEmitter.onNext(deviceResult)
            }
        }

        override fun onPairingRequired(
            connectableDevice: ConnectableDevice?,
            deviceService: DeviceService?,
            pairingType: PairingType?
        ) {

        }

        override fun onCapabilityUpdated(
            connectableDevice: ConnectableDevice?,
            added: MutableList<String>?,
            removed: MutableList<String>?
        ) {
        }

        override fun onConnectionFailed(
            connectableDevice: ConnectableDevice?,
            error: ServiceCommandError?
        ) {
        }
    }

    private fun performCloseMedia() {
        // Fire-and-forget: returns before the close finishes, and the session is cleared whether
        // or not the close succeeds.
        launchSession?.let {
            it.close(object : ResponseListener<Any> {
                override fun onSuccess(`object`: Any?) {
                    launchSession = null
                }

                override fun onError(error: ServiceCommandError) {
                    launchSession = null
                }
            })
        }
    }

    private fun playPause() {
        // Only toggles between Playing and Paused; in any other state nothing is sent. On success
        // the isPlaying field follows the new state, and a failure is reported to Flutter as
        // "press_remote_fail".
        if (mPlayState == MediaControl.PlayStateStatus.Playing) {
            deviceMediaControl?.pause(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                    isPlaying = false
                }

                override fun onError(error: ServiceCommandError?) {
                    Log.d(TAG, error?.message.toString())
                    val connectionError = ConnectionError().apply {
                        category = "press_remote_fail"
                        error?.let {
                            cause = it.message
                        }
                        connectedDevice?.let {
                            device = it.toDTODevice()
                            serviceType = it.getServiceClass()
                        }
                    }
                    flutterApi?.notifyConnectionError(connectionError)
                }
            })
        } else if (mPlayState == MediaControl.PlayStateStatus.Paused) {
            deviceMediaControl?.play(object : ResponseListener<Any?> {
                override fun onSuccess(`object`: Any?) {
                    isPlaying = true
                }

                override fun onError(error: ServiceCommandError?) {
                    Log.d(TAG, error?.message.toString())

                    val connectionError = ConnectionError().apply {
                        category = "press_remote_fail"
                        error?.let {
                            cause = it.message
                        }
                        connectedDevice?.let {
                            device = it.toDTODevice()
                            serviceType = it.getServiceClass()
                        }
                    }
                    flutterApi?.notifyConnectionError(connectionError)
                }
            })
        }
    }

    fun listChannel(): Observable<List<Any?>> {
        Log.d(TAG, "listChannel : listDevice $listDevice")
        // Only stores the emitter on subscription; see listChannelEmitter.
        return Observable.create(ObservableOnSubscribe { listChannelEmitter(this, it) })
    }

    fun seek(position: Long) {
        Log.d(TAG, "seek position: $position")
        // Does nothing without a media control; a failure is only logged.
        deviceMediaControl?.seek(position, object : ResponseListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                Log.d(TAG, "seek position: success")
            }

            override fun onError(error: ServiceCommandError?) {
                Log.d(TAG, error?.message.toString())
            }
        })

    }
    /* Combine Methods */

    /* Listener */
    override fun loadAdbCrypto(devConn: DeviceConnection?): AdbCrypto? {
        // Gives null while no key pair has been written to filesDir yet.
        return AdbUtils.readCryptoConfig(context.filesDir)
    }

    override fun notifyStreamClosed(devConn: DeviceConnection?) {
        // Dropping the buffer makes receivedData ignore any later output from this connection.
        consoleMap.remove(devConn)
    }

    override fun notifyConnectionEstablished(devConn: DeviceConnection?) {
        // The buffer exists before the listing is queued, so its output has somewhere to go. A
        // connection that is already closed gets a buffer but no listing, and its emitter is left
        // open. "pm list packages -3 -f" lists third-party packages along with their APK paths.
        consoleMap[devConn!!] = ConsoleBuffer(TERM_LENGTH)
        if (!devConn.isClosed) {
            adbConnectEmitter?.onComplete()
            currentCommandType = CommandType.LISTAPP
            commandBuffer.apply {
                append("pm list packages -3 -f")
                append("\n")
            }
            connection?.queueCommand(commandBuffer.toString())
            commandBuffer.setLength(0)
        }
    }

    override fun notifyStreamFailed(devConn: DeviceConnection?, e: Exception?) {
        consoleMap.remove(devConn)
    }

    override fun notifyConnectionFailed(devConn: DeviceConnection?, exc: Exception?) {
        // Describes the failure with the device picked by the last connect or sendAdbConnect.
        val connectionError = ConnectionError().apply {
            category = "connect_device_fail"
            exc?.let {
                cause = it.message
                Timber.tag(TAG)
                Timber.e("")
            }
            connectingDevice?.let {
                device = it.toDTODevice()
                serviceType = connectingDevice?.getServiceClass()
            }
        }
        // The Flutter notification is posted to the main looper, while the emitter error below is
        // raised on the thread that reported the failure.
        Handler(Looper.getMainLooper()).post {
            flutterApi?.notifyConnectionError(connectionError)
        }
        // A failure from a connection that sendAdbConnect has already replaced doesn't end the
        // newer subscription, and tryOnError does nothing once the stream has ended.
        if (devConn == connection) {
            adbConnectEmitter?.tryOnError(exc ?: ConnectFailedException())
        }
    }

    private fun receivedDataAction(progressConsole: ConsoleBuffer, repository: FireTVRepository) {

        // lines() on an empty string still gives one empty line, so isNotEmpty is always true here
        // and the prefix filter is what drops empty output.
        val output: String = progressConsole.update()
        val outputString: List<String> = output.lines()
        Log.d(TAG, "listApp : $outputString ${repository.currentCommandType} ${outputString.isNotEmpty()} ${repository.channelsEmitter?.isDisposed}")
        if (repository.currentCommandType == CommandType.LISTAPP && outputString.isNotEmpty()) {
            repository.channelsEmitter?.let {
                if (!it.isDisposed) {
                    // Only APK paths under /data/app are kept:
                    // "package:/data/app/x/base.apk=com.example.a" passes, while a line without
                    // that prefix is dropped. The whole filtered list goes out as one item, and
                    // nothing is sent when it is empty.
                    val outputFilter = outputString.filter { e -> e.startsWith("package:/data/app") }
                    if (outputFilter.isNotEmpty()) {
                        it.onNext(outputFilter)
                    }
                }
            }
        }
    }

    override fun receivedData(
        devConn: DeviceConnection?,
        data: ByteArray,
        offset: Int,
        length: Int
    ) {
        // length is copied into a var so the trailing-byte check can shorten it before appending.
        var length = length
        val progressConsole = consoleMap[devConn]
        if (progressConsole != null) {
            // drop a trailing bell character
            if (data[offset + length - 1] == 0x07.toByte()) {
                --length
            }
            progressConsole.append(data, offset, length)

            // receivedDataAction reads whatever the buffer holds when the debouncer runs it, not
            // just this chunk, which is why the chunk is appended first.
            debouncer.debounce(Void::class.java, { receivedDataAction(progressConsole, this) }, 1000, TimeUnit.MILLISECONDS)
        }
    }
    /* Listener */
}
