/*
 * Declares every call a host app uses to drive TVs, from discovery and connection through keys,
 * text, app launches, media, volume and screen frames. Only connect returns a value; every other
 * call returns nothing.
 */
package co.garrebex.fluttv

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.roku.data.MediaRoku

/**
 * The TV library's calls: discovery, connection, keys, apps and media on the connected TV. Results
 * come back through the ManagerListener.
 */
interface ConnectSDK {
    fun setManagerListener(listener: Community.ManagerListener)
    fun discover(filter: Community.DeviceFilter)
    fun stopDiscover()
    fun initRepository()
    /**
     * The one call with a direct result; isUniversal may be left out, and is then null.
     */
    fun connect(device: Device, isUniversal: Boolean? = null): Community.ApiResult
    fun disconnect(device: Device)
    fun sendPairKey(request: Community.PairKeyRequest)
    fun postCommand(command: Command)
    fun postCommandSocket(command: SocketCommand)
    fun keyHold(command: Command)
    fun keyRelease(command: Command)
    fun sendText(request: Community.SendTextRequest)
    fun listApp()
    fun openApp(app: Community.TVApp)
    fun openBrowser(request: Community.OpenAppRequest)
    fun openHulu(request: Community.OpenAppRequest)
    fun openNetflix(request: Community.OpenAppRequest)
    fun openYoutube(request: Community.OpenAppRequest)
    fun connectBroadcast(request: Community.OpenAppRequest)
    fun playMedia(request: Community.PlayMediaRequest)
    /**
     * An overload that plays a Roku media item instead of a generic play request.
     */
    fun playMedia(mediaRoku: MediaRoku)
    fun playPauseMedia()
    fun closeMedia()
    fun seek(request: Community.SeekingInfo)
    fun setVolume(request: Community.VolumeRequest)
    fun sendFrameData(frame: Community.FrameInfo)
}
