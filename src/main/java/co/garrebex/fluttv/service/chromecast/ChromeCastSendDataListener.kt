package co.garrebex.fluttv.service.chromecast

import logging.LogHolder
import debugging.DebugTools

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

/**
 * Both callbacks only log, so neither success nor failure of a send reaches any caller.
 */
class ChromeCastSendDataListener : ResponseListener<Any?> {
    override fun onSuccess(`object`: Any?) {
        LogHolder.logger.tag("ChromeCastRepository")
        DebugTools.logInfo()
    }

    override fun onError(serviceCommandError: ServiceCommandError?) {
        LogHolder.logger.tag("ChromeCastRepository")
        serviceCommandError.toString()
        DebugTools.logError()
    }
}
