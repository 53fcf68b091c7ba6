/*
 * Receives the total media duration from a Connect SDK media control and stores it on the shared
 * ChromeCastRepository; errors are only logged.
 */
package co.garrebex.fluttv.service.chromecast

import android.util.Log

import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.command.ServiceCommandError

class ChromeCastDurationListener(val repository: ChromeCastRepository) : MediaControl.DurationListener {
    override fun onSuccess(total: Long?) {
        Log.d("ChromecastRepository", "playMedia DurationListener success: $total")
        // A null total leaves the previously stored duration in place, and that stored value is
        // what the position listener pairs with each position.
        total?.let {
            repository.playingDurationInSec = total
        }

    }

    override fun onError(error: ServiceCommandError?) {
        Log.e("ChromecastRepository", "playMedia DurationListener error: " + error?.message)
    }
}
