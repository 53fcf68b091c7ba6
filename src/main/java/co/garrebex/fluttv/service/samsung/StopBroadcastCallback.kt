/*
 * Callback for a stop-broadcast request: success is ignored and any error is logged under the
 * SamsungRepository tag.
 */
package co.garrebex.fluttv.service.samsung

import android.util.Log

import player.tv.Callback
import player.tv.ErrorInfo

class StopBroadcastCallback : Callback<Boolean> {
    override fun onSuccess(value: Boolean?) {
    }

    override fun onError(error: ErrorInfo?) {
        Log.e("SamsungRepository", "stopBroadcast : $error")
    }
}
