/*
 * Wraps a ConnectSDK instance behind the ConnectSDKApi interface. The single manager listener
 * registered in init writes each SDK callback into a MutableStateFlow, and the getter methods hand
 * those flows out read-only. Connection state moves from connectDevice through the pair-code,
 * allow-connect and device-connected callbacks. clearDataConnect resets that state whether the
 * user or the TV ends the session. Every power, cast, seek and play/pause call reads the connected
 * device's type from _deviceConnected and builds a platform-specific request, so with no device
 * connected these calls do nothing, except seek, which reports through onError; Roku casts also go
 * through checkLastTypeRoku, which keeps the last Roku media type in a plain field.
 */
package co.garrebex.remote.vizio.connectmanager

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.roku.data.MediaRokuType
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.IPTV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds all connection and playback state for one ConnectSDK instance; the constructor registers
 * the listener, so every flow below starts receiving SDK callbacks as soon as an instance exists.
 */
class ConnectSDKService(
    private val context: Context,
    private val connectSDK: ConnectSDK
) :
    ConnectSDKApi {
    companion object {
        private const val TAG = "ConnectSDKService"
    }

    /**
     * Discovered devices, deduplicated by address in notifyDeviceFound; only devices of type VIZIO
     * are ever added.
     */
    private val _deviceFound = MutableStateFlow<List<Device>>(mutableListOf())
    /**
     * The currently connected device, or null when none; its deviceType decides which request each
     * cast and command method sends.
     */
    private val _deviceConnected = MutableStateFlow<Device?>(null)
    /**
     * Length of the pairing code the TV has asked for; 0 means no code is pending, and any value
     * above 0 makes notifyConnectionFailed report a wrong code.
     */
    private val _paidCode = MutableStateFlow(0)
    /**
     * Apps of the connected device; emptied before each listApp call and then filled one entry at
     * a time by notifyChannelFound.
     */
    private val _channel = MutableStateFlow<List<Community.TVApp>>(mutableListOf())
    /**
     * Single error callback set by connectionError; while it is null, error messages are dropped.
     */
    private var _connectionError: ((String) -> Unit)? = null
    private val _mediaSeeking = MutableStateFlow<Community.SeekingInfo?>(null)
    private val _mediaPlayState = MutableStateFlow<Community.StateInfo?>(null)
    /**
     * Starts as true until the SDK reports otherwise through notifyWifiConnecting.
     */
    private val _isWifiConnecting = MutableStateFlow(true)
    private val _volumeInfo = MutableStateFlow<Community.VolumeInfo?>(null)
    /**
     * Last device reported by notifyAllowConnect, whatever its type; cleared to null by
     * clearDataConnect.
     */
    private val _isAllow = MutableStateFlow<Device?>(null)
    private val _isTV = MutableStateFlow<Boolean>(true)
    /**
     * Set to true by the SDK's reconnect callback and reset to false only in clearDataConnect.
     */
    private val _reconnect = MutableStateFlow<Boolean>(false)

    /**
     * Media type of the last Roku cast; null until the first Roku cast, and left unchanged by
     * clearDataConnect, so it survives a disconnect.
     */
    private var lastMediaRokuType: MediaRokuType? = null

    init {
        connectSDK.setManagerListener(object : Community.ManagerListener {
            override fun notifyAllowConnect(device: Device) {
                Timber.tag("ConnectSDKService").d("$device")
                // Samsung and Vizio count as connected here, on allow-connect, because
                // notifyDeviceConnected skips both types; the channel list is emptied before
                // listApp so that the apps it reports are not appended to the previous device's
                // list.
                if (device.deviceType == DeviceType.SAMSUNG) {
                    _deviceConnected.update { device }
                    _channel.update { mutableListOf() }
                    connectSDK.listApp()
                }

                if (device.deviceType == DeviceType.VIZIO) {
                    _deviceConnected.update { device }
                    _channel.update { mutableListOf() }
                    connectSDK.listApp()
                }

                // Updated for every device type, including those not handled by the two branches
                // above.
                _isAllow.update { device }
            }

            override fun notifyChannelFound(channel: Community.TVApp) {
                Timber.tag("ConnectSDKService").d("$channel")
                // Builds a new list rather than adding in place: StateFlow compares the old and
                // new value with equals, so mutating the current list would leave the values equal
                // and nothing would be emitted.
                _channel.update {
                    val lst = it.toMutableList()
                    lst.add(channel)
                    return@update lst
                }
            }

            override fun notifyConnectionFailed(message: String?) {
                // Null or blank messages are ignored; a real failure is only reported while a
                // pairing code is pending, shown as the wrong-code string, and it resets the
                // pending code length to 0.
                if (message.isNullOrBlank()) return
                if (_paidCode.value > 0) {
                    _connectionError?.invoke(context.getString(R.string.enter_the_wrong_code))
                    _paidCode.update { 0 }
                }
            }

            override fun notifyDeviceConnected(deviceArg: Device) {
                // Handles every type other than Samsung and Vizio, which were already marked
                // connected in notifyAllowConnect.
                if (deviceArg.deviceType != DeviceType.SAMSUNG && deviceArg.deviceType != DeviceType.VIZIO) {
                    _deviceConnected.update { deviceArg }
                    _channel.update { mutableListOf() }
                    connectSDK.listApp()
                    Timber.tag("ConnectSDKService").d("$deviceArg")
                }
            }

            override fun notifyDeviceDisconnected(deviceArg: Device?) {
                // A disconnect reported by the TV goes through the same cleanup as
                // disconnectDevice, including calling connectSDK.disconnect on the stored device.
                clearDataConnect()
            }

            override fun notifyDeviceFound(deviceArg: Device) {
                // Deduplicates by address only: a second report with the same address returns here
                // even if other fields of the device differ.
                if (_deviceFound.value.any {
                        it.address == deviceArg.address
                    }) return
                _deviceFound.update {
                    val lst = mutableListOf<Device>()
                    lst.addAll(_deviceFound.value)
                    // Devices of any other type are left out, but the list is still replaced by a
                    // copy.
                    if (deviceArg.deviceType == DeviceType.VIZIO) {
                        lst.add(deviceArg)
                    }

                    return@update lst
                }
                Timber.tag("ConnectSDKService").d("$deviceArg")
            }

            override fun notifyError(message: String?) {
                Timber.tag("ConnectSDKService").d("")
                // A null message is dropped; any other message, including an empty one, is passed
                // to the error callback if one is set.
                if (message != null) {
                    _connectionError?.invoke(message)
                }
            }

            override fun notifyFireTVRemoteInstall(isInstall: Boolean) {
            }

            override fun notifyIsTV(isTV: Boolean) {
                _isTV.update { isTV }
            }

            override fun notifyMediaPlayState(infoArg: Community.StateInfo) {
                Timber.tag("ConnectSDKService").d("$infoArg ${_mediaPlayState.value}")
                _mediaPlayState.update { infoArg }
            }

            override fun notifyMediaSeeking(infoArg: Community.SeekingInfo) {
                _mediaSeeking.update { infoArg }
            }

            override fun notifyPairRequire(pairCodeLength: Int) {
                // A value above 0 tells collectors of pairRequire that a code is expected, and it
                // turns on the wrong-code report in notifyConnectionFailed.
                _paidCode.update { pairCodeLength }
            }

            override fun notifyRemoteTV(ipAddress: String) {
                Timber.tag("ConnectSDKService").d("Remote  address: $ipAddress")
            }

            override fun notifyVolumeState(infoArg: Community.VolumeInfo) {
                Timber.tag("ConnectSDKService").d("$infoArg")
                _volumeInfo.update { infoArg }
            }

            override fun notifyWifiConnecting(isConnecting: Boolean) {
                _isWifiConnecting.update { isConnecting }
            }

            override fun reconnect() {
                // Stays true until clearDataConnect runs; repeated calls do not emit again because
                // the value is unchanged.
                _reconnect.update { true }
            }
        })
    }

    /**
     * Starts discovery limited to the VIZIO device type, passing a map from service name to the
     * discovery provider that should find it; matches arrive through notifyDeviceFound.
     */
    override fun discover() {
        // define filter
        val filter = Community.DeviceFilter(
            DeviceType.VIZIO.type,
            mapOf(
                "CastService" to "CastDiscoveryProvider",
                "DIALService" to "SSDPDiscoveryProvider"
            )
        )
        connectSDK.discover(filter)
    }

    override fun getDeviceFound(): Flow<List<Device>> {
        return _deviceFound.asStateFlow()
    }

    /**
     * Before each attempt, the error callback receives an empty string and the pending code length
     * is reset to 0. As a result, a failure on the new attempt is only reported as a wrong code if
     * the TV asks for a code again.
     */
    override fun connectDevice(device: Device) {
        _connectionError?.invoke("")
        _paidCode.update { 0 }
        connectSDK.connect(device)
    }

    override fun disconnectDevice() {
        clearDataConnect()
    }

    override fun reconnect(): Flow<Boolean> {
        return _reconnect.asStateFlow()
    }

    override fun deviceConnected(): Flow<Device?> {
        return _deviceConnected.asStateFlow()
    }

    /**
     * Replaces any earlier callback; only one receiver is kept.
     */
    override fun connectionError(onError: (String) -> Unit) {
        _connectionError = onError
    }

    override fun getChannel(): Flow<List<Community.TVApp>> {
        return _channel.asStateFlow()
    }

    override fun isTV(): Flow<Boolean> {
        return _isTV.asStateFlow()
    }

    override fun isAllowConnect(): Flow<Device?> {
        return _isAllow.asStateFlow()
    }

    override fun openApp(app: Community.TVApp) {
        connectSDK.openApp(app)
    }

    override fun stopDiscover() {
        connectSDK.stopDiscover()
    }

    override fun pairRequire(): Flow<Int> {
        return _paidCode.asStateFlow()
    }

    /**
     * Only forwards the code; _paidCode is left unchanged, so a rejected code with a non-blank
     * failure message reaches notifyConnectionFailed while pairing is still pending.
     */
    override fun sendPaidCode(verifyCode: String) {
        connectSDK.sendPairKey(Community.PairKeyRequest(verifyCode))
    }

    override fun postCommand(command: Command) {
        connectSDK.postCommand(command)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectSDK.postCommandSocket(command)
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectSDK.sendText(request)
    }

    /**
     * Samsung powers off through the socket channel, while LG, Roku and Vizio send the same POWER
     * command; any other type, or no device, sends nothing.
     */
    override fun powerOff() {
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.LG -> {
                connectSDK.postCommand(Command.POWER)
            }

            DeviceType.ROKU -> {
                connectSDK.postCommand(Command.POWER)
            }

            DeviceType.VIZIO -> {
                connectSDK.postCommand(Command.POWER)
            }

            DeviceType.SAMSUNG -> {
                connectSDK.postCommandSocket(SocketCommand.KEY_POWER)
            }

            else -> {}
        }
    }

    /**
     * Unlike the video and audio casts, this leaves _mediaPlayState as it is. LG, FireTV and Vizio
     * get a generic image request marked inPlaylist, and Samsung builds its MIME type from the
     * extension. Roku receives the path of contentUri, which is null when contentUri is null.
     */
    override fun castPhoto(
        name: String,
        extMineType: String?,
        contentUri: Uri?,
        url: String
    ) {
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.LG, DeviceType.FIRETV, DeviceType.VIZIO -> {
                val info = Community.PlayMediaRequest()
                info.url = url
                info.title = name
                info.description = ""
                info.loop = false
                info.icon = ""
                info.mimeType = MediaType.IMAGE.type
                info.inPlaylist = true
                connectSDK.playMedia(info)
            }

            DeviceType.SAMSUNG -> {
                val info = Community.PlayMediaRequest()
                info.url = url
                info.title = name
                info.description = ""
                info.loop = false
                info.icon = ""
                info.inPlaylist = false
                info.mimeType = "image/*"
                if (!extMineType.isNullOrBlank()) {
                    info.mimeType = "image/$extMineType"
                }
                connectSDK.playMedia(info)
            }

            DeviceType.ROKU -> {
                checkLastTypeRoku(
                    MediaRokuType.Photo
                ) {
                    val roku = MediaRoku(
                        contentUri?.path,
                        name,
                        url,
                        MediaRokuType.Photo,
                        0,
                        ""
                    )
                    connectSDK.playMedia(roku)
                }

            }

            else -> {}
        }
    }


    override fun castVideoUrl(videoInfo: VideoInfo?) {
        // Play state is cleared before casting, so collectors see null until the SDK reports the
        // new media's state.
        clearMediaState()
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.LG, DeviceType.FIRETV, DeviceType.VIZIO -> {
                val info = Community.PlayMediaRequest()
                // Every field comes from videoInfo through safe calls, so a null videoInfo sends a
                // request whose url, title, description and icon are all null.
                info.url = videoInfo?.url
                info.title = videoInfo?.title
                info.description = videoInfo?.description
                info.loop = false
                info.icon = videoInfo?.thumbnail
                info.mimeType = MediaType.VIDE0.type
                info.inPlaylist = false
                connectSDK.playMedia(info)
            }

            DeviceType.SAMSUNG -> {
                val info = Community.PlayMediaRequest()
                info.url = videoInfo?.url
                info.title = videoInfo?.title
                info.description = videoInfo?.description
                info.loop = false
                info.icon = videoInfo?.thumbnail
                info.inPlaylist = false
                info.mimeType = "video/*"
                connectSDK.playMedia(info)
            }

            DeviceType.ROKU -> {
                checkLastTypeRoku(
                    MediaRokuType.Youtube
                ) {
                    // Roku receives the video's id and its duration converted to Int; when
                    // videoInfo is null, all of these fields are null.
                    val roku = MediaRoku(
                        videoInfo?.id,
                        videoInfo?.title,
                        videoInfo?.url,
                        MediaRokuType.Youtube,
                        videoInfo?.duration?.toInt(),
                        videoInfo?.thumbnail
                    )
                    connectSDK.playMedia(roku)
                }
            }

            else -> {}
        }
    }

    override fun castIPTV(iptv: IPTV) {
        clearMediaState()
        Timber.tag("ConnectSDKService").d("$iptv")
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.LG, DeviceType.FIRETV, DeviceType.VIZIO -> {
                val info = Community.PlayMediaRequest()
                info.url = iptv.url
                info.title = iptv.title
                // The description repeats the channel title, and the tvgLogo field is used as the
                // icon.
                info.description = iptv.title
                info.loop = false
                info.icon = iptv.tvgLogo
                info.mimeType = MediaType.VIDE0.type
                info.inPlaylist = false
                connectSDK.playMedia(info)
            }

            DeviceType.SAMSUNG -> {
                val info = Community.PlayMediaRequest()
                info.url = iptv.url
                info.title = iptv.title
                info.description = iptv.title
                info.loop = false
                info.icon = iptv.tvgLogo
                info.inPlaylist = false
                info.mimeType = "video/*"
                connectSDK.playMedia(info)
            }

            DeviceType.ROKU -> {
                checkLastTypeRoku(
                    MediaRokuType.Youtube
                ) {
                    // The group title takes the first argument position, and iconUrl is passed by
                    // name, so the remaining parameters keep their defaults.
                    val roku = MediaRoku(
                        iptv.groupTitle,
                        iptv.title,
                        iptv.url,
                        MediaRokuType.IPTV,
                        iconUrl = iptv.tvgLogo,
                    )
                    connectSDK.playMedia(roku)
                }
            }

            else -> {}
        }
    }

    override fun castVideoLocal(
        name: String,
        extMineType: String?,
        contentUri: Uri,
        url: String
    ) {
        clearMediaState()
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.LG, DeviceType.FIRETV, DeviceType.VIZIO -> {
                val info = Community.PlayMediaRequest()
                info.url = url
                info.title = name
                info.description = ""
                info.loop = false
                info.icon = ""
                info.mimeType = MediaType.VIDE0.type
                info.inPlaylist = false
                connectSDK.playMedia(info)
            }

            DeviceType.SAMSUNG -> {
                val info = Community.PlayMediaRequest()
                info.url = url
                // Samsung gets a fixed localized title instead of the file name passed in.
                info.title = context.getString(R.string.samsung_cast_video_title)
                info.description = ""
                info.loop = false
                info.icon = ""
                info.inPlaylist = false
                info.mimeType = "video/*"
                if (!extMineType.isNullOrBlank()) {
                    info.mimeType = "video/$extMineType"
                }
                connectSDK.playMedia(info)
            }

            DeviceType.ROKU -> {
                checkLastTypeRoku(
                    MediaRokuType.Video
                ) {
                    // Unlike the photo call, a seventh argument carries MediaType.VIDE0.type.
                    val roku = MediaRoku(
                        contentUri.path,
                        name,
                        url,
                        MediaRokuType.Video,
                        0,
                        "",
                        MediaType.VIDE0.type
                    )
                    connectSDK.playMedia(roku)
                }
            }

            else -> {}
        }
    }

    override fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String,
    ) {
        clearMediaState()
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.SAMSUNG -> {
                val info = Community.PlayMediaRequest()
                info.url = url
                info.title = name
                info.description = artist
                info.loop = false
                info.icon = thumbnail
                info.inPlaylist = false
                info.mimeType = MediaType.AUDIO.type
                // Samsung defaults to MediaType.AUDIO.type and switches to "audio/" plus the
                // extension when one is given, for example "audio/mp3" for "mp3".
                if (!extMineType.isNullOrBlank()) {
                    info.mimeType = "audio/$extMineType"
                }
                connectSDK.playMedia(info)
            }

            DeviceType.LG -> {
                val info = Community.PlayMediaRequest()
                info.url = url
                info.title = name
                info.description = artist
                info.loop = false
                info.icon = thumbnail
                info.inPlaylist = false
                info.mimeType = MediaType.AUDIO.type
                connectSDK.playMedia(info)
            }

            DeviceType.ROKU -> {
                checkLastTypeRoku(
                    MediaRokuType.Audio
                ) {
                    val audio = MediaRoku(
                        contentUri.path,
                        name,
                        url,
                        MediaRokuType.Audio,
                        0,
                        thumbnail,
                        extMineType ?: MediaType.AUDIO.type,
                        artist,
                    )
                    connectSDK.playMedia(audio)
                }
            }

            DeviceType.FIRETV, DeviceType.VIZIO -> {
                val info = Community.PlayMediaRequest()
                info.url = url
                info.title = name
                info.description = artist
                info.loop = false
                info.icon = thumbnail
                info.inPlaylist = false
                // Android's MimeTypeMap looks up the lowercased extension, so "MP3" becomes "mp3"
                // and maps to "audio/mpeg"; a null or unknown extension yields a null MIME type.
                info.mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extMineType?.lowercase())
                connectSDK.playMedia(info)
            }

            else -> {}
        }

    }


    /**
     * Roku, any unlisted type, or having no connected device falls into the else branch and calls
     * onError instead of seeking.
     */
    override fun setSeek(request: Community.SeekingInfo, onError: () -> Unit) {
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.LG, DeviceType.FIRETV, DeviceType.VIZIO, DeviceType.SAMSUNG, DeviceType.CHROMECAST -> {
                connectSDK.seek(request)
            }

            else -> {
                onError.invoke()
            }
        }
    }

    /**
     * Only the Samsung branch reads isPlay: true sends KEY_PAUSE and false sends KEY_PLAY. LG and
     * FireTV post a single toggle command, and Vizio and Roku use the SDK's own play/pause.
     */
    override fun playPauseMedia(isPlay: Boolean) {
        val deviceType = _deviceConnected.value?.deviceType
        when (deviceType) {
            DeviceType.LG, DeviceType.FIRETV -> {
                connectSDK.postCommand(Command.PLAY_PAUSE)
            }

            DeviceType.SAMSUNG -> {
                val command = if (isPlay) {
                    SocketCommand.KEY_PAUSE
                } else {
                    SocketCommand.KEY_PLAY
                }
                connectSDK.postCommandSocket(
                    command
                )
            }

            DeviceType.VIZIO, DeviceType.ROKU -> {
                connectSDK.playPauseMedia()
            }

            else -> {}
        }
    }

    override fun setVolume(volumeRequest: Community.VolumeRequest) {
        connectSDK.setVolume(volumeRequest)
    }

    override fun closeMedia() {
        connectSDK.closeMedia()
    }

    override fun wifiConnecting(): Flow<Boolean> {
        return _isWifiConnecting.asStateFlow()
    }

    override fun mediaPlayState(): Flow<Community.StateInfo?> {
        return _mediaPlayState.asStateFlow()
    }

    override fun mediaSeeking(): Flow<Community.SeekingInfo?> {
        return _mediaSeeking.asStateFlow()
    }

    override fun volumeInfo(): Flow<Community.VolumeInfo?> {
        return _volumeInfo.asStateFlow()
    }

    /**
     * Sets the pending code length back to 0, which also stops notifyConnectionFailed from
     * reporting a wrong code.
     */
    override fun clearVerifyCode() {
        _paidCode.update { 0 }
    }

    /**
     * Resets only the play state; seeking and volume info keep their last values.
     */
    private fun clearMediaState() {
        _mediaPlayState.update { null }
    }

    // When the Roku media type changes, the current media is closed first and playback starts after a short delay.
    private fun checkLastTypeRoku(type: MediaRokuType, onSuccess: () -> Unit) {
        // The first Roku cast and any cast of a different type take the same path: the new type is
        // recorded at once, the media is closed on the IO dispatcher, and onSuccess runs on that
        // background coroutine after 500 ms.
        if (lastMediaRokuType == null) {
            // The type is stored before the coroutine starts, so a second cast of the same type
            // within those 500 ms runs immediately, on the caller's thread, through the branch
            // below.
            lastMediaRokuType = type
            GlobalScope.launch(Dispatchers.IO) {
                connectSDK.closeMedia()
                delay(500)
                onSuccess.invoke()
            }
        } else if (lastMediaRokuType == type) {
            // Same type as the last cast: nothing is closed and onSuccess runs synchronously on
            // the calling thread.
            onSuccess.invoke()
        } else if (lastMediaRokuType != type) {
            lastMediaRokuType = type
            GlobalScope.launch(Dispatchers.IO) {
                connectSDK.closeMedia()
                delay(500)
                onSuccess.invoke()
            }
        }
    }

    private fun clearDataConnect() {
        // Disconnect is called before the device is cleared, because the stored device is needed
        // to call it; with no device stored, only the flows are reset.
        _deviceConnected.value?.let { connectSDK.disconnect(it) }
        _deviceConnected.update { null }
        // Resets pairing, channels, allow-connect and reconnect; discovered devices, media,
        // seeking and volume state, and lastMediaRokuType are kept.
        _paidCode.update { 0 }
        _channel.update { listOf() }
        _isAllow.update { null }
        _reconnect.update { false }
        Timber.tag("ConnectSDKService").d("")
    }
}
