/*
 * Turns each reported playback position into a SeekingInfo that pairs the repository's stored
 * duration with that position, then forwards it to the Flutter API and the manager listener, each
 * only when set.
 */
package co.garrebex.fluttv.service.chromecast


import timber.log.Timber
import co.garrebex.fluttv.community.Community

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class ChromeCastPositionListener(val repository: ChromeCastRepository) : MediaControl.PositionListener {

    override fun onSuccess(position: Long?) {
        Timber.tag("ChromeCastRepository")
        repository.playingDurationInSec
        Timber.i("")
        // A null position is dropped without notifying anyone.
        if(position == null)
            return
        // The duration is whatever ChromeCastDurationListener last stored, so its value depends on
        // whether a duration callback has already run.
        val seekingInfo = Community.SeekingInfo(repository.playingDurationInSec, position)
        repository.flutterApi?.notifyMediaSeeking(seekingInfo)
        repository.managerListener?.notifyMediaSeeking(seekingInfo)
    }

    override fun onError(error: ServiceCommandError?) {
        Timber.tag("ChromeCastRepository")
        error.toString()
        Timber.e("")
    }

}
