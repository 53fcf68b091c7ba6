package co.garrebex.fluttv.service.chromecast

import logging.LogHolder
import debugging.DebugTools

import co.garrebex.fluttv.community.Community

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class ChromeCastPositionListener(val repository: ChromeCastRepository) : MediaControl.PositionListener {

    /**
     * Not posted to the main looper, so both notifications run on whichever thread delivers this
     * callback.
     */
    override fun onSuccess(position: Long?) {
        LogHolder.logger.tag("ChromeCastRepository")
        repository.playingDurationInSec
        DebugTools.logInfo()
        if(position == null)
            return
        // Pairs the position with the current playingDurationInSec, whatever was last stored
        // there.
        val seekingInfo = Community.SeekingInfo(repository.playingDurationInSec, position)
        repository.flutterApi?.notifyMediaSeeking(seekingInfo)
        repository.managerListener?.notifyMediaSeeking(seekingInfo)
    }

    override fun onError(error: ServiceCommandError?) {
        LogHolder.logger.tag("ChromeCastRepository")
        error.toString()
        DebugTools.logError()
    }

}
