package co.garrebex.fluttv.service.samsung

import emitter.SingleEmitter
import player.tv.Callback
import player.ErrorInfo
import player.tv.TvService

/**
 * Maps the TV service lookup onto the single emitter.
 */
class ServiceCallback(
    private val emitter: SingleEmitter,
) : Callback<TvService> {
    override fun onSuccess(p0: TvService) {
        emitter.success(p0)
    }

    override fun onError(p0: ErrorInfo?) {
        // A null ErrorInfo still fails the emitter, with a null message.
        emitter.error(Throwable(p0?.message))
    }
}
