/*
 * Handles the result of launching media on the connected device. On failure it runs the error
 * callback and reports a ConnectionError to Flutter. On success it runs the success callback, then
 * stores the media info, launch session and media control on the repository. Finally it calls
 * updatePlayState for audio or video, or stopUpdatePlayState for anything else.
 */
package co.garrebex.fluttv.service.samsung

import timber.log.Timber
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.community.toDTODevice
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import java.util.Objects

class PlayMediaLaunchListener(
    private val errorCallback: () -> Unit,
    private val mediaInfo: MediaInfo,
    private val repository: SamsungRepository,
    private val successCallback: () -> Unit
) : MediaPlayer.LaunchListener {
    override fun onError(error: ServiceCommandError?) {
        errorCallback()
        error?.printStackTrace()
        Timber.tag("SamsungRepository")
        error?.message
        Timber.e("")
        val connectError = Community.ConnectionError()
        // The category defaults to cast_photo_fail and is replaced based on the MIME prefix. For
        // example, video/mp4 gives cast_video_fail, audio/mpeg gives cast_audio_fail, and
        // image/png keeps the default.
        connectError.category = "cast_photo_fail"
        if (mediaInfo.mimeType.startsWith("video"))
            connectError.category = "cast_video_fail"
        else if (mediaInfo.mimeType.startsWith("audio"))
            connectError.category = "cast_audio_fail"
        error?.message?.let {
            connectError.cause = it
        }
        repository.connectedDevice?.let{
            connectError.device = it.toDTODevice()
            connectError.serviceType = it.getServiceClass()
        }
        repository.flutterApi?.notifyConnectionError(connectError)
    }

    override fun onSuccess(launchObj: MediaPlayer.MediaLaunchObject?) {
        Timber.tag("SamsungRepository")
        Objects.toString(launchObj)
        Timber.i("")
        successCallback()
        repository.playingMediaInfo = mediaInfo
        // The total is reset to -1 for the new media. With any non-negative seekingPosition, this
        // makes the product in SamsungPlayStateListener's replay check non-positive.
        repository.totalMilliSeconds = -1
        repository.launchSession = launchObj?.launchSession
        repository.deviceMediaControl = launchObj?.mediaControl

        if (mediaInfo.mimeType.startsWith("audio") || mediaInfo.mimeType.startsWith("video"))
            repository.updatePlayState()
        else
            repository.stopUpdatePlayState()
    }
}
