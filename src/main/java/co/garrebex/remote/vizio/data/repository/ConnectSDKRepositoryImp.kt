/*
 * Implements ConnectSDKRepository by forwarding every call to one ConnectSDKApi instance, keeping
 * no state of its own and changing no argument or result. Members that return a Flow hand back the
 * api's flows as they are, so collectors see exactly what the api emits and when. Command methods
 * return nothing and leave their effects to the api. Callbacks such as onError are passed along
 * unchanged, so the api decides whether and when they run.
 */
package co.garrebex.remote.vizio.data.repository

import android.net.Uri

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.vizio.connectmanager.ConnectSDKApi
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.IPTV
import co.garrebex.remote.vizio.domain.repository.ConnectSDKRepository

import kotlinx.coroutines.flow.Flow

/**
 * The only field is the api, so two instances built on the same api share whatever state that api
 * holds.
 */
class ConnectSDKRepositoryImp(private val connectSDKApi: ConnectSDKApi) :
    ConnectSDKRepository {
    override fun clearVerifyCode() {
        connectSDKApi.clearVerifyCode()
    }

    /**
     * Emits null while no device is connected.
     */
    override fun deviceConnected(): Flow<Device?> {
        return connectSDKApi.deviceConnected()
    }

    override fun deviceFound(): Flow<List<Device>> {
        // Maps to getDeviceFound on the api, the only flow here whose api method name differs from
        // the repository's.
        return connectSDKApi.getDeviceFound()
    }

    override fun discover() {
        connectSDKApi.discover()
    }

    override fun getChannel(): Flow<List<Community.TVApp>> {
        return connectSDKApi.getChannel()
    }

    override fun isAllowConnect(): Flow<Device?> {
        // Despite its name, this yields a nullable Device as the api emits it, not a Boolean.
        return connectSDKApi.isAllowConnect()
    }

    override fun isTV(): Flow<Boolean> {
        return connectSDKApi.isTV()
    }

    override fun mediaSeeking(): Flow<Community.SeekingInfo?> {
        return connectSDKApi.mediaSeeking()
    }

    override fun mediaPlayState(): Flow<Community.StateInfo?> {
        return connectSDKApi.mediaPlayState()
    }

    override fun openApp(app: Community.TVApp) {
        connectSDKApi.openApp(app)
    }

    override fun pairRequire(): Flow<Int> {
        return connectSDKApi.pairRequire()
    }

    override fun playPauseMedia(isPlay: Boolean) {
        return connectSDKApi.playPauseMedia(isPlay)
    }

    override fun disconnectDevice() {
        connectSDKApi.disconnectDevice()
    }

    override fun connectDevice(device: Device) {
        connectSDKApi.connectDevice(device)
    }

    override fun powerOff() {
        connectSDKApi.powerOff()
    }

    override fun postCommand(command: Command) {
        connectSDKApi.postCommand(command)
    }

    override fun reconnect(): Flow<Boolean> {
        return connectSDKApi.reconnect()
    }

    /**
     * The code string reaches the api untouched, so any trimming or validation has to happen
     * before this call or inside the api.
     */
    override fun sendPaidCode(verifyCode: String) {
        connectSDKApi.sendPaidCode(verifyCode)
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectSDKApi.sendText(request)
    }

    override fun setSeek(request: Community.SeekingInfo, onError: () -> Unit) {
        // onError is handed over by name, and this layer never calls it itself.
        connectSDKApi.setSeek(request, onError = onError)
    }

    override fun setVolume(volumeRequest: Community.VolumeRequest) {
        connectSDKApi.setVolume(volumeRequest)
    }

    override fun stopDiscover() {
        connectSDKApi.stopDiscover()
    }

    override fun closeMedia() {
        connectSDKApi.closeMedia()
    }

    /**
     * contentUri may be null for photos, whereas the local video and audio casts require a
     * non-null Uri.
     */
    override fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String) {
        connectSDKApi.castPhoto(name, extMineType, contentUri, url)
    }

    override fun castVideoUrl(app: VideoInfo?) {
        connectSDKApi.castVideoUrl(app)
    }

    override fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String) {
        connectSDKApi.castVideoLocal(name, extMineType, contentUri, url)
    }

    override fun volumeInfo(): Flow<Community.VolumeInfo?> {
        return connectSDKApi.volumeInfo()
    }

    /**
     * Registers the callback with the api instead of returning a flow, and the String it receives
     * comes from the api.
     */
    override fun connectionError(onError: (String) -> Unit) {
        connectSDKApi.connectionError(onError)
    }

    override fun wifiConnecting(): Flow<Boolean> {
        return connectSDKApi.wifiConnecting()
    }

    override fun castIPTV(iptv: IPTV) {
        connectSDKApi.castIPTV(iptv)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectSDKApi.postCommandSocket(command)
    }

    override fun castAudioLocal(
        name: String,
        extMineType: String?,
        thumbnail: String?,
        artist: String?,
        contentUri: Uri,
        url: String
    ) {
        // Arguments go by position in declared order, so the api's parameter order has to stay in
        // step with this one.
        connectSDKApi.castAudioLocal(
            name, extMineType, thumbnail, artist, contentUri, url
        )
    }
}
