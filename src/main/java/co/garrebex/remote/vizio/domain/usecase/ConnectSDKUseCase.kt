/*
 * Exposes every ConnectSDKRepository operation to the presentation layer by forwarding each call
 * unchanged to the injected repository. It adds no state, threading, caching or error handling of
 * its own. The Flows returned here are the repository's own, so their hot or cold behaviour,
 * replay and dispatching come entirely from the implementation. Nothing is buffered in between, so
 * commands reach the repository in the order callers invoke them.
 */
package co.garrebex.remote.vizio.domain.usecase

import android.net.Uri
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.IPTV
import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository
import kotlinx.coroutines.flow.Flow

class ConnectSDKUseCase(private val connectSDKRepository: ConnectSDKRepository) {
    /**
     * This is a property rather than a function, but its getter calls the repository on every
     * read. Two reads may therefore yield two distinct Flow objects, so keep a reference if one
     * stream must be shared.
     */
    val deviceFound: Flow<List<Device>> get() = connectSDKRepository.deviceFound()
    fun deviceConnected(): Flow<Device?> = connectSDKRepository.deviceConnected()
    fun getChannel(): Flow<List<Community.TVApp>> = connectSDKRepository.getChannel()
    fun pairRequire(): Flow<Int> = connectSDKRepository.pairRequire()
    fun wifiConnecting(): Flow<Boolean> = connectSDKRepository.wifiConnecting()
    fun isAllowConnect(): Flow<Device?> = connectSDKRepository.isAllowConnect()
    /**
     * The callback is only handed over; how often it fires and whether a later registration
     * replaces an earlier one are decided by the repository.
     */
    fun connectionError(onError: (String) -> Unit) = connectSDKRepository.connectionError(onError)
    fun mediaPlayState(): Flow<Community.StateInfo?> = connectSDKRepository.mediaPlayState()
    fun mediaSeeking(): Flow<Community.SeekingInfo?> = connectSDKRepository.mediaSeeking()
    fun isTV(): Flow<Boolean> = connectSDKRepository.isTV()
    fun volumeInfo(): Flow<Community.VolumeInfo?> = connectSDKRepository.volumeInfo()

    fun setSeek(request: Community.SeekingInfo, onError: () -> Unit) = connectSDKRepository.setSeek(request, onError)

    fun discover() = connectSDKRepository.discover()
    fun connectDevice(device: Device) = connectSDKRepository.connectDevice(device)

    fun stopDiscover() = connectSDKRepository.stopDiscover()
    fun disconnectDevice() = connectSDKRepository.disconnectDevice()
    fun clearVerifyCode() = connectSDKRepository.clearVerifyCode()
    fun powerOff() = connectSDKRepository.powerOff()
    fun closeMedia() = connectSDKRepository.closeMedia()
    fun sendPaidCode(verifyCode: String) = connectSDKRepository.sendPaidCode(verifyCode)
    fun reconnect(): Flow<Boolean> = connectSDKRepository.reconnect()

    fun openApp(app: Community.TVApp) = connectSDKRepository.openApp(app)
    fun postCommand(command: Command) = connectSDKRepository.postCommand(command)
    fun postCommandSocket(command: SocketCommand) = connectSDKRepository.postCommandSocket(command)
    fun sendText(request: Community.SendTextRequest) = connectSDKRepository.sendText(request)

    fun setVolume(volumeRequest: Community.VolumeRequest) = connectSDKRepository.setVolume(volumeRequest)
    fun playPauseMedia(isPlay: Boolean) = connectSDKRepository.playPauseMedia(isPlay)

    /**
     * A null VideoInfo is forwarded as is; any handling of null happens in the repository.
     */
    fun castVideoUrl(videoInfo: VideoInfo?) = connectSDKRepository.castVideoUrl(videoInfo)
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String) = connectSDKRepository.castPhoto(name, extMineType, contentUri, url)
    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String) = connectSDKRepository.castVideoLocal(name, extMineType, contentUri, url)
    /**
     * Arguments are forwarded positionally in the order the repository declares them, so adding or
     * reordering a parameter must be done in both signatures.
     */
    fun castAudioLocal(name: String, extMineType: String?, thumbnail: String?, artist: String?, contentUri: Uri, url: String) = connectSDKRepository.castAudioLocal(name, extMineType, thumbnail, artist, contentUri, url)
    fun castIPTV(iptv: IPTV) = connectSDKRepository.castIPTV(iptv)
}
