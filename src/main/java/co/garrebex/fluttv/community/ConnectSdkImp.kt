/*
 * Bridges calls from a plugin API to a TV connection service and reports the outcomes back through
 * two channels: a `Community.Api` instance and an optional `Community.ManagerListener`. The
 * constructor builds the service inside a device-event stream, so the service exists before any
 * other method runs. Most methods start an Rx stream on the io scheduler, move its results to the
 * main thread, and send them to a companion-object handler, which updates the API and the
 * listener. Calls that return before their work finishes, such as `connect`, report success or
 * failure only through these later notifications. A Wi-Fi LiveData observer, registered by
 * `setManagerListener`, stays active until `onDestroy` removes it.
 */
package co.garrebex.fluttv.community

import android.content.Context
import androidx.lifecycle.Observer
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.networkhandler.ConnectionLiveData
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.connectsdk.service.CastService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import timber.log.Timber

/**
 * `appCastServiceID`, when it is not blank, becomes the cast application ID during construction,
 * before any connection attempt.
 */
class ConnectSdkImp(private val context: Context, private val appCastServiceID: String?) : ConnectSDK {
    /**
     * Assigned inside the `Observable.create` block in `init`. Because `create` runs that block as
     * soon as it is subscribed, and no scheduler is applied, the field is set before the
     * constructor returns, so every later method can use it.
     */
    private lateinit var connectionService: TVConnectionService
    /**
     * Stays null until `setManagerListener` runs, so every `?.` notification sent before then is
     * silently dropped.
     */
    private var managerListener: Community.ManagerListener? = null
    /**
     * Replaced on each `setManagerListener` call and cleared in `onDestroy`; it holds the LiveData
     * that `wifiObserver` is attached to.
     */
    private var connectionLiveData: ConnectionLiveData? = null
    /**
     * Kept as one instance so that `removeObserver` can detach exactly the observer that
     * `observeForever` attached.
     */
    private val wifiObserver = Observer<Boolean?> { isAvailable: Boolean? ->
        onWifiConnecting(this, isAvailable)
    }
    /**
     * The subscription to the service's device-event stream; its handlers log completion and
     * errors, and forward disconnect events from `onNext`.
     */
    private val deviceObservable: Disposable
    /**
     * Receives media-loading, connection-failure, disconnect and app-found notifications,
     * alongside the listener.
     */
    private val flutterApi: Community.Api

    init {
        // The emitter handed to the service reports device events (device, error) back here
        deviceObservable = Observable.create<Pair<Device, Throwable?>> { emitter ->
            this.connectionService = TVConnectionService(emitter)
            // The service gets the context first, and then the shared storage singleton is set up
            // with the same context.
            connectionService.initContext(context)
            MLConnectSDKStorage.instance.setup(context)
        }
            .subscribeBy(
                onError = { e: Throwable ->
                    onDeviceObservableError(e)
                },
                onComplete = {
                    onDeviceObservableDone()
                },
                onNext = { result ->
                    onDeviceDisconnectedEvent(this, result)
                },
            )

        flutterApi = Community.Api()

        // An ID that is null, empty or only whitespace is skipped, so no cast application ID is
        // set.
        if (!appCastServiceID.isNullOrBlank()) {
            setCastServiceID(appCastServiceID)
        }
    }

    private fun setCastServiceID(appCastServiceID: String) {
        CastService.setApplicationID(appCastServiceID)
    }

    override fun closeMedia() {
        connectionService.closeMedia()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    onCloseMediaError(it)
                },
                onComplete = {
                    onCloseMediaDone()
                },
                onNext = {
                    onCloseMediaResult(it)
                },
            )
    }

    /**
     * Returns `ApiResult(true)` at once, before any connection work finishes; the actual outcome
     * arrives later as `notifyDeviceConnected` or `notifyConnectionFailed`.
     */
    override fun connect(device: Device, isUniversal: Boolean?): Community.ApiResult {
        Timber.tag(TAG).d(device.toString())

        // A null `isUniversal` counts as false. For a FIRETV device that is not universal, the ADB
        // connect runs first, and only after it completes does `onConnectDevice` open the regular
        // connection.
        if (device.deviceType == DeviceType.FIRETV && !(isUniversal ?: false)) {
            connectionService.sendAdbConnect(device)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = { e: Throwable ->
                        onAdbConnectError(this, e)
                    },
                    onComplete = {
                        onConnectDevice(this, device)
                    },
                )
        } else if ((device.deviceType == DeviceType.CHROMECAST)) {
            // Here the order is reversed compared with the FIRETV path: the device connects first,
            // and `onConnectAdb` then sends the ADB connect. Calling `observeOn` before
            // `subscribeOn` does not change the threads, because `subscribeOn` applies to the
            // whole chain wherever it appears.
            connectionService.connectDevice(device)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeBy(
                    onError = { e: Throwable ->
                        onConnectErrorResult(this, e)
                    },
                    onSuccess = {
                        onConnectAdb(this, device, it)
                    },
                )
        } else {
            // Any other device type gets a plain connect; on failure, both the API and the
            // listener are told.
            connectionService.connectDevice(device)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onError = { e: Throwable ->
                        onConnectFailedQuietly(this, e)
                    },
                    onSuccess = {
                        onDeviceConnected(this, device, it)
                    },
                )
        }

        // Never false; callers must wait for the listener callbacks for the real result.
        return Community.ApiResult(true)
    }

    override fun connectBroadcast(request: Community.OpenAppRequest) {
        connectionService.connectBroadcast(request.content)
    }

    /**
     * Logged at error level even though this is a normal request; after a successful disconnect,
     * both the API and the listener receive `notifyDeviceDisconnected`.
     */
    override fun disconnect(device: Device) {
        Timber.tag(TAG).e(device.toString())
        connectionService.disconnectDevice(device)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { e: Throwable ->
                    onDisconnectError(e)
                },
                onSuccess = {
                    onDeviceDisconnected(this, device, it)
                },
            )
    }

    override fun discover(filter: Community.DeviceFilter) {
        // An unknown type string becomes `DeviceType.NONE` and is still passed to discovery.
        val fromValue = getType(filter.type)

        // Only for `ALL`, every repository gets the context before discovery starts;
        // `initRepository` does the same step on its own.
        if (fromValue == DeviceType.ALL) {
            connectionService.initAllRepositoryContext(context)
        }

        connectionService
            .discoverDevices(fromValue, filter.services)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // Logs the error and the current thread name before the subscriber's `onError`
                // runs, so a failed discovery is logged twice.
                Timber.tag(TAG).e(it.message + " - " + Thread.currentThread().name)
            }
            .subscribeBy(
                onError = { e: Throwable ->
                    onDiscoverError(e)
                },
                onComplete = {
                    onDiscoverDone()
                },
                onNext = { device ->
                    onDeviceFound(this, device)
                },
            )
    }

    /**
     * Matches the string against each entry's `type` property and returns the first match, or
     * `NONE` when nothing matches.
     */
    private fun getType(type: String?): DeviceType {
        return DeviceType.entries.find { it.type == type } ?: DeviceType.NONE
    }

    fun displayImage(url: String, mineType: String) = connectionService.displayImage(url, mineType)

    override fun initRepository() {
        connectionService.initAllRepositoryContext(context)
    }

    fun isSupportBrowser(deviceType: String): Boolean {
        val isSupported = connectionService.isSupportBrowser(deviceType)
        return isSupported
    }

    override fun keyHold(command: Command) {
        connectionService.keyHold(command)
    }

    override fun keyRelease(command: Command) {
        connectionService.keyRelease(command)
    }

    override fun listApp() {
        Timber.tag(TAG).i("listApp")
        connectionService.listChannel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e: Throwable ->
                    onListAppError(e)
                },
                onComplete = {
                    onListAppDone()
                },
                onNext = { apps ->
                    onAppListLoaded(this, apps)
                },
            )
    }

    /**
     * Detaches the Wi-Fi observer before the service shuts down, so no further Wi-Fi changes reach
     * the listener once `onDestroy` has run.
     */
    fun onDestroy() {
        connectionLiveData?.removeObserver(wifiObserver)
        connectionLiveData = null
        connectionService.onDestroy()
    }

    override fun openApp(app: Community.TVApp) {
        if (app.appType != null) {
            connectionService.openChannel(app.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        onOpenAppError(it)
                    },
                    onComplete = {
                        onOpenAppComplete()
                    },
                    onNext = {
                        onOpenAppResult(it)
                    },
                )
        } else {
            connectionService.openChannel(app.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        onOpenAppFailed(it)
                    },
                    onComplete = {
                        onOpenAppDone()
                    },
                    onNext = {
                        onOpenAppAck(it)
                    },
                )
        }
    }

    override fun openBrowser(request: Community.OpenAppRequest) {
        connectionService.openBrowser(request.content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    onOpenBrowserError(it)
                },
                onComplete = {
                    onOpenBrowserDone()
                },
                onNext = {
                    onOpenBrowserResult(it)
                },
            )
    }

    override fun openHulu(request: Community.OpenAppRequest) {
        // The reversed `observeOn`/`subscribeOn` order gives the same threads as in the other
        // launchers: work runs on io and results arrive on main.
        connectionService.openHulu(request.content)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    onOpenHuluError(it)
                },
                onComplete = {
                    onOpenHuluDone()
                },
                onNext = {
                    onOpenHuluResult(it)
                },
            )
    }

    override fun openNetflix(request: Community.OpenAppRequest) {
        connectionService.openNetflix(request.content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    onOpenNetflixError(it)
                },
                onComplete = {
                    onOpenNetflixDone()
                },
                onNext = {
                    onOpenNetflixResult(it)
                },
            )
    }

    override fun openYoutube(request: Community.OpenAppRequest) {
        // A null `startTime` starts playback at `0f`; any other value is converted to `Float`
        // first.
        connectionService.openYoutube(request.content, if (request.startTime != null) request.startTime!!.toFloat() else 0f)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    onOpenYoutubeError(it)
                },
                onComplete = {
                    onOpenYoutubeDone()
                },
                onNext = {
                    onOpenYoutubeResult(it)
                },
            )
    }

    override fun playMedia(
        request: Community.PlayMediaRequest
    ) {
        // Each `!!` throws a `NullPointerException` if the field is null, and this happens before
        // the service is called. `inPlaylist` is passed through as it is, and a null `appName`
        // becomes the string "null" through `toString()`.
        val url = request.url!!
        val mimeType = request.mimeType!!
        val title = request.title!!
        val desc = request.description!!
        val icon = request.icon!!
        val isLoop = request.loop!!

        // Completion reports loading success to the API, and an error reports failure. Each
        // `onNext` item must be a `Pair` whose `first` is a `Boolean`, otherwise the casts throw.
        connectionService.playMedia(
            url, mimeType, title, desc, icon, isLoop, request.inPlaylist, request.appName.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    onPlayMediaError(this, it)
                },
                onComplete = {
                    onPlayMediaLoading(this)
                },
                onNext = {
                    onFireTvRemoteInstall(this, it as Pair<*, *>)
                },
            )
    }

    override fun playPauseMedia() {
        connectionService.playPauseMedia()
    }

    override fun postCommand(command: Command) {
        connectionService.postCommand(command)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectionService.postSocketCommand(command)
    }

    override fun seek(request: Community.SeekingInfo) {
        // A null position sends nothing to the service.
        request.position?.toLong()?.let {
            connectionService.seek(it)
        }
    }

    override fun sendFrameData(frame: Community.FrameInfo) {
        // The service receives the text `{"type":"iframe","url":...}` with the frame URL as the
        // `url` value.
        val jsonObject = JSONObject()
        jsonObject.put("type", "iframe")
        jsonObject.put("url", frame.frameUrl)

        connectionService.sendData(jsonObject.toString())
    }


    override fun sendPairKey(request: Community.PairKeyRequest) {
        Timber.tag(TAG).e("sendPairKey")
        connectionService.sendPairKey(request.key)
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectionService.sendText(request.text)
    }

    override fun setManagerListener(listener: Community.ManagerListener) {
        managerListener = listener;

        // The service gets the same listener, so it can notify the listener directly as well as
        // through this class.
        connectionService.setManagerListener(listener)

        // observeForever has no lifecycle owner, so this observer stays active until onDestroy and
        // keeps forwarding Wi-Fi availability to the listener.
        connectionLiveData?.removeObserver(wifiObserver)
        // Each call builds a new `ConnectionLiveData` and drops the old one, so at most one Wi-Fi
        // observer stays attached.
        connectionLiveData = ConnectionLiveData(context).also {
            it.observeForever(wifiObserver)
        }
    }

    override fun setVolume(request: Community.VolumeRequest) {
        // A null volume throws a `NullPointerException` before the service is called.
        connectionService.setVolume(request.volume!!.toFloat())
    }

    fun stopBroadcast() {
        connectionService.stopBroadcast()
    }

    override fun stopDiscover() {
        connectionService.stopDiscover()
    }

    override fun playMedia(mediaRoku: MediaRoku) {
        connectionService.playMedia(mediaRoku)
    }

    /**
     * Handlers live in the companion object and receive the instance as `imp` so they can reach
     * its private `flutterApi`, `managerListener` and `connectionService`.
     */
    companion object {
        private const val TAG = "ConnectSdkImp"

        private fun onListAppDone() {

        }

        private fun onOpenAppError(e: Throwable) {

        }

        private fun onOpenAppDone() {

        }

        private fun onOpenAppComplete() {

        }

        private fun onOpenAppFailed(e: Throwable) {

        }

        private fun onOpenAppAck(result: Boolean) {

        }

        private fun onOpenAppResult(result: Boolean) {

        }

        private fun onOpenBrowserError(e: Throwable) {

        }

        private fun onOpenBrowserDone() {

        }

        private fun onOpenBrowserResult(result: Boolean) {

        }

        private fun onOpenHuluError(e: Throwable) {

        }

        private fun onOpenHuluDone() {

        }

        private fun onOpenHuluResult(result: Boolean) {

        }

        private fun onOpenNetflixError(e: Throwable) {

        }

        private fun onOpenNetflixDone() {

        }

        private fun onOpenNetflixResult(result: Boolean) {

        }

        private fun onOpenYoutubeError(e: Throwable) {

        }

        private fun onOpenYoutubeDone() {

        }

        private fun onOpenYoutubeResult(result: Boolean) {

        }

        /**
         * Reports `MediaResult(false)`; the success case in `onPlayMediaLoading` sends `true`
         * through the same `notifyMediaLoading` call.
         */
        private fun onPlayMediaError(imp: ConnectSdkImp, e: Throwable) {
            Timber.tag(TAG).i(e.message)
            imp.flutterApi.notifyMediaLoading(Community.MediaResult(false))
        }
        private fun onPlayMediaLoading(imp: ConnectSdkImp) {
            imp.flutterApi.notifyMediaLoading(Community.MediaResult(true))
        }

        /**
         * Only `first` is read and cast to `Boolean`; `second` is ignored.
         */
        private fun onFireTvRemoteInstall(imp: ConnectSdkImp, isListenerInstalled: Pair<*, *>) {
            imp.managerListener?.notifyFireTVRemoteInstall(isListenerInstalled.first as Boolean)
        }

        /**
         * A null availability value from the LiveData throws here, because of the `!!`.
         */
        private fun onWifiConnecting(imp: ConnectSdkImp, isAvailable: Boolean?) {
            imp.managerListener?.notifyWifiConnecting(isAvailable!!)
        }

        private fun onCloseMediaError(e: Throwable) {

        }

        private fun onCloseMediaResult(result: Boolean) {

        }

        private fun onCloseMediaDone() {

        }

        /**
         * The `result` flag is not checked, so both receivers are told about the disconnect
         * whenever the disconnect stream succeeds.
         */
        private fun onDeviceDisconnected(imp: ConnectSdkImp, device: Device, result: Boolean) {
            Timber.tag(TAG).i(device.toString())
            imp.flutterApi.notifyDeviceDisconnected(device)
            imp.managerListener?.notifyDeviceDisconnected(device)
        }

        /**
         * Used by the generic connect path. Like the other connection-failure handlers, it sends
         * `ApiResult(false)` to the API and the error message, which may be null, to the listener.
         */
        private fun onConnectFailedQuietly(imp: ConnectSdkImp, e: Throwable) {
            imp.flutterApi.notifyConnectionFailed(Community.ApiResult(false))
            imp.managerListener?.notifyConnectionFailed(e.message)
        }

        /**
         * Second step of the FIRETV path, reached only after the ADB connect completes. It opens
         * the regular connection, and `notifyDeviceConnected` is sent only when that connection
         * succeeds.
         */
        private fun onConnectDevice(imp: ConnectSdkImp, device: Device) {
            val rx = imp.connectionService.connectDevice(device)

            rx
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { e: Throwable ->
                        onConnectFailure(imp, e)
                    },
                    onSuccess = {
                        onConnectSuccess(imp, device, it)
                    },
                )
        }

        /**
         * `isSuccess` is not checked; any successful emission counts as connected.
         */
        private fun onConnectSuccess(imp: ConnectSdkImp, device: Device, isSuccess: Boolean) {
            Timber.tag(TAG).d(device.toString())
            imp.managerListener?.notifyDeviceConnected(device)
        }

        private fun onDeviceConnected(imp: ConnectSdkImp, device: Device, isSuccess: Boolean) {
            Timber.tag(TAG).i(device.toString())
            imp.managerListener?.notifyDeviceConnected(device)
        }

        private fun onConnectFailure(imp: ConnectSdkImp, error: Throwable) {
            Timber.tag(TAG).w("connect failed")
            imp.flutterApi.notifyConnectionFailed(Community.ApiResult(false))
            imp.managerListener?.notifyConnectionFailed(error.message)
        }

        private fun onDiscoverError(e: Throwable) {
            Timber.tag(TAG).e(e.toString() + " - " + Thread.currentThread().name)
        }

        private fun onDiscoverDone() {
            Timber.tag("PluginHandler").e("discover completed")
        }

        private fun onDeviceFound(imp: ConnectSdkImp, device: Device) {
            Timber.tag(TAG).i(device.toString())
            imp.managerListener?.notifyDeviceFound(device)
        }

        private fun onListAppError(e: Throwable) {
            Timber.tag("PluginHandler").e(e.message)
        }

        /**
         * Each item is handled by its runtime type: a `Channel` is converted with `toTVApp()`, a
         * `String` is parsed, and any other item is only logged.
         */
        private fun onAppListLoaded(imp: ConnectSdkImp, apps: List<Any?>) {
            for (app in apps) {
                Timber.tag("PluginHandler").d("%s", app)

                if (app is Channel) {
                    imp.flutterApi.notifyAppFound(app.toTVApp())
                    imp.managerListener?.notifyChannelFound(app.toTVApp())
                } else if (app is String) {
                    // Worked example: for "x=pkg.Name", `indexOf("=")` is 1, giving id "pkg.Name",
                    // and `lastIndexOf(".")` is 5, giving name "Name". If there is no '=', or no
                    // '.', the index is -1, so the id, or the name, is the whole string.
                    val indexOfDot = app.indexOf("=")
                    val indexOfSlash = app.lastIndexOf(".")

                    val id = app.substring(indexOfDot + 1)
                    val name = app.substring(indexOfSlash + 1)

                    val tvApp = Community.TVApp(id, name, "")

                    imp.flutterApi.notifyAppFound(tvApp)
                    imp.managerListener?.notifyChannelFound(tvApp)
                }
            }
        }

        private fun onAdbConnectError(imp: ConnectSdkImp, e: Throwable) {
            Timber.tag(TAG).w("adb connect failed")

            imp.flutterApi.notifyConnectionFailed(Community.ApiResult(false))
            imp.managerListener?.notifyConnectionFailed(e.message)
        }

        private fun onAdbConnected(imp: ConnectSdkImp, device: Device) {
            Timber.tag(TAG).i("adb connected")
            imp.managerListener?.notifyDeviceConnected(device)
        }

        private fun onDisconnectError(e: Throwable) {
            Timber.tag("PluginHandler").e(e.message)
        }

        /**
         * Only errors of type `DeviceDisconnectedException` produce a disconnect notification, and
         * only to the API, not to the listener. Events with no error, or with any other error, are
         * only logged.
         */
        private fun onDeviceDisconnectedEvent(imp: ConnectSdkImp, result: Pair<Device, Throwable?>) {
            Timber.tag(TAG).i(result.first.toString() + " " + result.second.toString())

            val error = result.second
            if (error != null && error is DeviceDisconnectedException) {
                val device = result.first
                Timber.tag(TAG).i("%s", device.name)
                imp.flutterApi.notifyDeviceDisconnected(device)
            }
        }

        private fun onConnectErrorResult(imp: ConnectSdkImp, e: Throwable) {
            Timber.tag(TAG).i("connect failed")

            imp.flutterApi.notifyConnectionFailed(Community.ApiResult(false))
            imp.managerListener?.notifyConnectionFailed(e.message)
        }

        /**
         * `isSuccess` is not checked. After subscribing to the ADB connect, this handler tells the
         * listener the device is connected without waiting for it; if the ADB connect then
         * completes, `onAdbConnected` sends `notifyDeviceConnected` again.
         */
        private fun onConnectAdb(imp: ConnectSdkImp, device: Device, isSuccess: Boolean) {
            Timber.tag(TAG).i("connected, sending adb connect")
            // The catch only handles exceptions thrown while the stream is built or subscribed;
            // errors raised later by the stream go to `onAdbConnectError`.
            try {
                imp.connectionService.sendAdbConnect(device)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = {
                            onAdbConnectError(imp, it)
                        },
                        onComplete = {
                            onAdbConnected(imp, device)
                        },
                    )

                // Runs right after subscribing, before the ADB connect has any result.
                imp.managerListener?.notifyDeviceConnected(device)

            } catch (e: Exception) {
                imp.managerListener?.notifyConnectionFailed(e.message)
                Timber.tag(TAG).i("adb connect failed")
            }
        }

        private fun onDeviceObservableError(e: Throwable) {
            Timber.e(e.message + " - " + Thread.currentThread().name)
        }

        private fun onDeviceObservableDone() {
            Timber.d("device observable completed")
        }
    }
}
