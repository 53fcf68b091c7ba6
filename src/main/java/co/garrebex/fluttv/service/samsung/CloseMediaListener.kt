/*
 * Turns the result of a close request into completion of an Rx emitter. An error is forwarded, and
 * success goes on to close the repository's launch session, if one is held, before completing.
 */
package co.garrebex.fluttv.service.samsung

import io.reactivex.rxjava3.core.ObservableEmitter
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class CloseMediaListener(
    private val emitter: ObservableEmitter<Pair<Device, Throwable?>>,
    private val repository: SamsungRepository
) : ResponseListener<Any> {
    override fun onError(error: ServiceCommandError?) {
        // Only an active emitter is signalled. A null error signals nothing, so the emitter is
        // left open.
        if (emitter.isActive)
            error?.let { emitter.onError(it) }
    }

    override fun onSuccess(response: Any?) {
        // If no launch session is held, there is nothing to close and the emitter is completed
        // directly.
        repository.launchSession?.close(object : ResponseListener<Any> {
            override fun onError(error: ServiceCommandError?) {
                if (emitter.isActive)
                    error?.let { emitter.onError(it) }
            }

            override fun onSuccess(response: Any?) {
                if (emitter.isActive)
                    emitter.onComplete()
            }
        }) ?: run {
            if (emitter.isActive)
                emitter.onComplete()
        }
    }
}
