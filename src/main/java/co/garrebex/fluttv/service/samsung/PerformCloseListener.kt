/*
 * Runs onDone after a close request answers, whether it succeeds or fails. An error is only
 * printed and is never passed on.
 */
package co.garrebex.fluttv.service.samsung

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class PerformCloseListener(
    private val onDone: () -> Unit
) : ResponseListener<Any> {
    override fun onError(error: ServiceCommandError?) {
        error?.printStackTrace()

        onDone()
    }

    override fun onSuccess(response: Any?) {
        onDone()
    }

}
