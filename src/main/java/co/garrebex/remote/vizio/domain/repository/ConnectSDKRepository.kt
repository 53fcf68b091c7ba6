/*
 * Declares the contract between the remote-control logic and the TV connection layer. Discovery,
 * pairing, connection, volume and playback state are exposed as Flows that callers collect.
 * Commands such as key presses, text input, app launch and casting are calls that return Unit. The
 * Device values emitted by deviceFound are the type that connectDevice accepts.
 */
package co.garrebex.remote.vizio.domain.repository

import android.net.Uri
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.IPTV
import kotlinx.coroutines.flow.Flow

interface ConnectSDKRepository {
    fun deviceFound(): Flow<List<Device>>
    fun deviceConnected(): Flow<Device?>
    fun getChannel(): Flow<List<Community.TVApp>>
    fun pairRequire(): Flow<Int>
    fun wifiConnecting(): Flow<Boolean>
    fun isAllowConnect(): Flow<Device?>
    /**
     * Unlike the other state members, errors arrive through a callback that takes a message string
     * rather than through a Flow.
     */
    fun connectionError(onError: (String) -> Unit)

    fun volumeInfo(): Flow<Community.VolumeInfo?>
    fun mediaPlayState(): Flow<Community.StateInfo?>
    fun isTV(): Flow<Boolean>

    fun mediaSeeking(): Flow<Community.SeekingInfo?>

    /**
     * onError takes no arguments, so a failed seek gives the caller no detail about its cause.
     */
    fun setSeek(request: Community.SeekingInfo, onError: () -> Unit)

    fun discover()
    fun connectDevice(device: Device)

    fun stopDiscover()
    fun disconnectDevice()
    fun clearVerifyCode()
    fun powerOff()
    fun setVolume(volumeRequest: Community.VolumeRequest)
    fun closeMedia()
    fun sendPaidCode(verifyCode: String)
    /**
     * This is the only command that returns a Flow instead of Unit, so its result is observed by
     * collecting it.
     */
    fun reconnect(): Flow<Boolean>

    fun openApp(app: Community.TVApp)
    fun postCommand(command: Command)
    fun playPauseMedia(isPlay: Boolean)
    fun postCommandSocket(command: SocketCommand)
    fun sendText(request: Community.SendTextRequest)

    fun castVideoUrl(app: VideoInfo?)
    fun castPhoto(name: String, extMineType: String?, contentUri: Uri?, url: String)
    fun castVideoLocal(name: String, extMineType: String?, contentUri: Uri, url: String)
    fun castAudioLocal(name: String, extMineType: String?, thumbnail: String?, artist: String?, contentUri: Uri, url: String)
    fun castIPTV(iptv: IPTV)
}
