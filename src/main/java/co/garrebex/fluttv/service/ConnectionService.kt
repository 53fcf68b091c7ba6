/*
 * Declares what a device backend must provide: setting the Community listener and API objects,
 * connecting and disconnecting, discovery, key and socket commands, launching apps and channels,
 * media playback and pairing. Results that arrive later come back as RxJava Single or Observable
 * streams, which do nothing until a caller subscribes.
 */
package co.garrebex.fluttv.service

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.roku.data.MediaRoku

interface ConnectionService {
  fun setManagerListener(managerListener: Community.ManagerListener)
  fun setFlutterApi(flutterApi: Community.Api)
  fun sendData(data: String)

  fun initContext(context: Context)

  fun connectDevice(device: Device): Single<Boolean>

  fun postCommand(command: Command)
  fun postSocketCommand(command: SocketCommand)

  /**
   * Found devices are emitted one at a time on the returned Observable, and stopDiscover is
   * declared separately to end the search.
   */
  fun discoverDevices(deviceType: DeviceType, services: Map<String, String>): Observable<Device>
  fun stopDiscover()

  /**
   * The content ID is nullable, so passing null explicitly skips the empty-string default.
   */
  fun openYoutube(contentID: String? = "", startTime: Float = 0.0f): Observable<Boolean>

  fun openNetflix(contentID: String? = ""): Observable<Boolean>

  fun openHulu(contentID: String? = ""): Observable<Boolean>

  fun openBrowser(contentID: String? = "google.com"): Observable<Boolean>

  fun openChannel(channelID: String): Observable<Boolean>

  fun openChannel(device: Device, channelID: String): Observable<Boolean>

  fun listChannel(): Observable<List<Any?>>

  fun setVolume(volume: Float)

  fun playPauseMedia()

  fun onDestroy()

  fun sendText(text: String?)

  fun sendPairKey(key: String)

  fun seek(position: Long)

  fun closeMedia(): Observable<Boolean>

  fun playMedia(mediaRoku: MediaRoku)

  /**
   * Only url, mimeType and loop have no defaults, so callers must always pass those three.
   */
  fun playMedia(
    url: String,
    mimeType: String,
    title: String = "Roki Remote Playing",
    description: String = "Roki Remote for Roku",
    icon: String = "",
    loop: Boolean,
    inPlaylist: Boolean? = false,
    appName: String = "com.tvcast.firetv"
  ): Observable<Any>

  fun sendAdbConnect(device: Device): Observable<Any>

  fun pair(device: Device): Observable<Any>

  fun keyHold(command: Command)

  fun keyRelease(command: Command)

  fun disconnectDevice(device: Device): Single<Boolean>
}
