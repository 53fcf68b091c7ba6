/*
 * Declares the calls screens make on the TV: discovery and connection, pairing, opening apps,
 * remote commands and casting of photos, videos, IPTV and audio. Every command returns Unit, so
 * results come back through the Flow-returning methods, which report found devices, the connected
 * device, pairing, Wi-Fi and the TV's play, seek and volume state. connectionError and setSeek
 * take an error callback instead.
 */
package co.garrebex.remote.vizio.connectmanager

import android.net.Uri
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.IPTV
import kotlinx.coroutines.flow.Flow

/**
 * The app's connection to TVs: what the screens ask of the TV library, and the state it reports
 * back as flows.
 */
interface ConnectSDKApi {
    fun discover()
    fun stopDiscover()
    fun getDeviceFound(): Flow<List<Device>>
    fun connectDevice(device: Device)
    fun disconnectDevice()
    fun reconnect(): Flow<Boolean>
    fun deviceConnected(): Flow<Device?>
    fun connectionError(onError: (String) -> Unit)
    fun getChannel(): Flow<List<Community.TVApp>>
    fun isTV(): Flow<Boolean>
    fun isAllowConnect(): Flow<Device?>
    fun openApp(app: Community.TVApp)
    fun pairRequire(): Flow<Int>
    fun sendPaidCode(verifyCode: String)
    fun clearVerifyCode()
    fun postCommand(command: Command)
    fun postCommandSocket(command: SocketCommand)
    fun sendText(request: Community.SendTextRequest)
    fun powerOff()
    /**
     * castPhoto accepts a null contentUri, while castVideoLocal and castAudioLocal require one;
     * all three take a url as well.
     */
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String)
    fun castVideoUrl(videoInfo: VideoInfo?)
    fun castIPTV(iptv: IPTV)
    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String)
    fun castAudioLocal(name: String, extMineType: String?, thumbnail: String?, artist: String?, contentUri: Uri, url: String)
    fun setSeek(request: Community.SeekingInfo, onError: () -> Unit)
    fun playPauseMedia(isPlay: Boolean)
    fun setVolume(volumeRequest: Community.VolumeRequest)
    fun closeMedia()
    fun wifiConnecting(): Flow<Boolean>
    fun mediaPlayState(): Flow<Community.StateInfo?>
    fun mediaSeeking(): Flow<Community.SeekingInfo?>
    fun volumeInfo(): Flow<Community.VolumeInfo?>
}
