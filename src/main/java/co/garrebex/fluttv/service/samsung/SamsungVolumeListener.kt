/*
 * Receives volume readings as a VolumeControl listener and passes each non-null reading to the
 * repository's flutterApi and managerListener as a Community.VolumeInfo. Either target is skipped
 * while it is null, and the forwarding always runs on the main thread.
 */
package co.garrebex.fluttv.service.samsung

import android.os.Handler
import android.os.Looper

import co.garrebex.fluttv.community.Community

import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

class SamsungVolumeListener(
    private val repository: SamsungRepository
) : VolumeControl.VolumeListener {
    override fun onSuccess(volume: Float?) {
        // A null reading returns at once, so neither listener is notified.
        val prog = volume ?: return
        val handler = Handler(Looper.getMainLooper())
        // Posting to the main looper makes both notifications run on the main thread, whatever
        // thread called onSuccess.
        handler.post { notifyVolumeListeners(prog, repository) }
    }

    override fun onError(error: ServiceCommandError?) {
    }

    companion object {
        private fun notifyVolumeListeners(
            volume: Float,
            repository: SamsungRepository
        ) {
            val volumeInfo =
                Community.VolumeInfo().apply {
                    this.volume = volume.toDouble()
                }
            repository.flutterApi?.notifyVolumeState(volumeInfo)
            repository.managerListener?.notifyVolumeState(volumeInfo)
        }
    }
}
