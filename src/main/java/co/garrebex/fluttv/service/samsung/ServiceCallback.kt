/*
 * Adapts a TvService Callback to an Rx single. Success passes the service on, and an error becomes
 * a Throwable carrying the ErrorInfo message.
 */
package co.garrebex.fluttv.service.samsung

import io.reactivex.rxjava3.core.SingleEmitter
import player.tv.Callback
import player.tv.ErrorInfo
import player.tv.TvService

class ServiceCallback(
    private val emitter: SingleEmitter<TvService>,
) : Callback<TvService> {
    override fun onSuccess(p0: TvService) {
        emitter.onSuccess(p0)
    }

    override fun onError(p0: ErrorInfo?) {
        emitter.onError(Throwable(p0?.message))
    }
}
