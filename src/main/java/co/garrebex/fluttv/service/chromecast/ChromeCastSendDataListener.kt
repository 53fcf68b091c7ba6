/*
 * Completion listener for send-data commands that passes no result onward: success and error each
 * only write a tagged Timber log entry.
 */
package co.garrebex.fluttv.service.chromecast


import timber.log.Timber
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class ChromeCastSendDataListener : ResponseListener<Any?> {
    override fun onSuccess(`object`: Any?) {
        Timber.tag("ChromeCastRepository")
        Timber.i("")
    }

    override fun onError(serviceCommandError: ServiceCommandError?) {
        Timber.tag("ChromeCastRepository")
        serviceCommandError.toString()
        Timber.e("")
    }
}
