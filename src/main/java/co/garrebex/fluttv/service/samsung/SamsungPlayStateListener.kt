/*
 * Reacts to play-state updates from the device's media control. Playing or buffering counts as
 * playing and requests the duration and position; any other state stops updating. Every non-null
 * state is stored on the repository and pushed to the manager listener and to Flutter. A finished
 * state may replay the media once and resets the seeking info.
 */
package co.garrebex.fluttv.service.samsung

import timber.log.Timber
import co.garrebex.fluttv.community.Community
import com.connectsdk.core.MediaInfo
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError
import java.util.Objects

class SamsungPlayStateListener(private val repository: SamsungRepository) : MediaControl.PlayStateListener {
    override fun onError(error: ServiceCommandError?) {
        error?.printStackTrace()
        Timber.tag("SamsungRepository")
        error?.message
        Timber.e("")
    }

    override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
        Timber.tag("SamsungRepository")
        Objects.toString(playState)
        Timber.i("")
        playState?.let { it ->
            val state = Community.StateInfo()
            state.playing = (playState == MediaControl.PlayStateStatus.Playing || playState == MediaControl.PlayStateStatus.Buffering)
            if (playState == MediaControl.PlayStateStatus.Playing || playState == MediaControl.PlayStateStatus.Buffering) {
                // Each request is sent only when a media control is held and the connected device
                // reports the matching capability.
                repository.deviceMediaControl?.apply {
                    repository.connectedDevice?.let {
                        if (it.hasCapability(MediaControl.Duration))
                            repository.deviceMediaControl?.getDuration(repository.durationListener);
                    }
                }
                repository.deviceMediaControl?.apply {
                    repository.connectedDevice?.let {
                        if (it.hasCapability(MediaControl.Position))
                            repository.deviceMediaControl?.getPosition(repository.positionListener);
                    }
                }
            } else {
                repository.stopUpdating()
            }
            repository.mPlayState = playState

            if (playState == MediaControl.PlayStateStatus.Finished) {
                // Retry playback once when it finished without any seek progress
                repository.stopUpdating()
                if (!repository.retryPlay) {
                    // The media is replayed only when three things hold: retryPlay is false,
                    // seekingPosition times totalMilliSeconds is at most zero, and media info is
                    // held. For example, a total of -1 with a position of 0 gives -0, which
                    // passes. Setting retryPlay first limits this to one replay until something
                    // clears it.
                    val seekingRate = repository.seekingPosition * repository.totalMilliSeconds
                    if (seekingRate <= 0 && repository.playingMediaInfo != null) {
                        repository.retryPlay = true
                        // The empty success and error callbacks mean the replay's outcome is not
                        // reported to any caller.
                        repository.playMediaInfo(
                            repository.playingMediaInfo as MediaInfo,
                            {},
                            {}
                        )
                    }
                }
            }

            repository.managerListener?.notifyMediaPlayState(state)
            repository.flutterApi?.notifyMediaPlayState(state)

            if (playState == MediaControl.PlayStateStatus.Finished) {
                // This is sent after the finished state, and it gives Flutter -1 for both the
                // total and the position.
                repository.flutterApi?.notifyMediaSeeking(Community.SeekingInfo().apply {
                    totalMilliSeconds = -1
                    position = -1
                })
            }
        }
    }
}
