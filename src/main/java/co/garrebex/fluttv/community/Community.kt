/*
 * Declares the callback and payload types for device, connection, app and playback events.
 * ManagerListener receives these events, and Api has a parallel set of notify methods. The nested
 * data classes carry the values passed between them. Almost every field is a nullable var that
 * defaults to null, so most payloads can be built empty and filled in later. The exceptions are
 * FileRequest.path, DeviceFilter.services, the first three TVApp fields and PairKeyRequest.key,
 * which must be given.
 */
package co.garrebex.fluttv.community

class Community {
    /**
     * Most callbacks pass plain values (a message String or an Int pair-code length) where Api
     * passes whole result objects. Only notifyDeviceDisconnected accepts a null Device.
     */
    interface ManagerListener {
        fun notifyDeviceFound(deviceArg: Device)

        fun notifyDeviceConnected(deviceArg: Device)

        fun notifyAllowConnect(device: Device)

        fun notifyConnectionFailed(message: String?)

        fun notifyFireTVRemoteInstall(isInstalled: Boolean)

        fun notifyIsTV(isTV: Boolean)

        fun notifyRemoteTV(ipAddress: String)

        fun notifyError(message: String?)

        fun notifyWifiConnecting(isConnecting: Boolean)

        fun notifyPairRequire(pairCodeLength: Int)

        fun notifyDeviceDisconnected(deviceArg: Device?)

        fun notifyChannelFound(channel: Community.TVApp)

        fun notifyVolumeState(infoArg: Community.VolumeInfo)

        fun notifyMediaSeeking(infoArg: Community.SeekingInfo)

        fun notifyMediaPlayState(infoArg: Community.StateInfo)

        fun reconnect()
    }

    /**
     * Every method here has an empty body returning Unit, so a call has no effect beyond
     * evaluating its argument.
     */
    class Api {
        fun buildUrlFromPath(requestArg: Community.FileRequest) {}

        fun notifyDeviceFound(deviceArg: Device) {}

        fun notifyDeviceRemoved(deviceArg: Device) {}

        fun notifyDeviceConnected(deviceArg: Device) {}

        fun notifyDeviceDisconnected(deviceArg: Device) {}

        fun notifyAppFound(appArg: Community.TVApp) {}

        fun notifyPairRequire(resultArg: Community.ApiResult) {}

        fun notifyConnectionFailed(resultArg: Community.ApiResult) {}

        fun notifyVolumeState(infoArg: Community.VolumeInfo) {}

        fun notifyMediaSeeking(infoArg: Community.SeekingInfo) {}

        fun notifyMediaLoading(mediaResultArg: Community.MediaResult) {}

        fun notifyMediaPlayState(infoArg: Community.StateInfo) {}

        fun notifyWebAppState(stateArg: Community.WebAppState) {}

        fun notifyConnectionError(connectionErrorArg: Community.ConnectionError) {}
    }

    /**
     * All four fields default to null, so ConnectionError() with no arguments is valid.
     */
    data class ConnectionError(
        var device: Device? = null,
        var category: String? = null,
        var cause: String? = null,
        var serviceType: String? = null,
    )

    data class WebAppState(var launched: Boolean? = null, var hasError: Boolean? = null)

    data class FileRequest(var path: String)

    data class PlayMediaRequest(
        var url: String? = null,
        var mimeType: String? = null,
        var title: String? = null,
        var icon: String? = null,
        var loop: Boolean? = null,
        var description: String? = null,
        var inPlaylist: Boolean? = null,
        var appName: String? = null,
    )

    data class SendTextRequest(var text: String? = null)

    /**
     * services has no default, so a filter always needs a map, even an empty one, while type may
     * stay null.
     */
    data class DeviceFilter(
        var type: String? = null,
        var services: Map<String, String>
    )

    /**
     * The generated equals covers all four fields, so two apps with the same id but different
     * names compare unequal.
     */
    data class TVApp(
        var id: String,
        var name: String,
        var iconURL: String,
        var appType: Int? = null,
    )


    data class OpenAppRequest(var content: String? = null, var startTime: Long? = null)

    data class MediaResult(var isCompleted: Boolean? = null)

    data class FrameInfo(var frameUrl: String? = null)

    data class SeekingInfo(var totalMilliSeconds: Long? = null, var position: Long? = null)

    data class VolumeRequest(var volume: Double? = null)

    data class AddressResult(var address: String? = null)

    data class ApiResult(var isSuccess: Boolean? = null)

    data class VolumeInfo(var volume: Double? = null)

    /**
     * The three flags are independent and unchecked against each other, so isPlaying and isFinish
     * can both be true.
     */
    data class StateInfo(
        var isPlaying: Boolean? = null,
        var isFinish: Boolean? = null,
        var isLive: Boolean? = null,
    )

    data class PairKeyRequest(var key: String)
}
