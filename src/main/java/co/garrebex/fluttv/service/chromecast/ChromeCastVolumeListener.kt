/*
 * Forwards volume readings from a Connect SDK volume control to the Flutter API and the manager
 * listener. onSuccess hops to the main looper and then calls dispatchVolumeState. That method
 * lives on the companion, so a known volume can be pushed without a listener instance. Null
 * volumes and errors are dropped.
 */
package co.garrebex.fluttv.service.chromecast

import android.os.Handler
import android.os.Looper

import co.garrebex.fluttv.community.Community

import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.command.ServiceCommandError

class ChromeCastVolumeListener(val repository: ChromeCastRepository) : VolumeControl.VolumeListener {

    companion object {
        fun dispatchVolumeState(volume: Float, repository: ChromeCastRepository) {
            val volumeInfo = Community.VolumeInfo()
            volumeInfo.volume = volume.toDouble()
            repository.flutterApi?.notifyVolumeState(volumeInfo)
            repository.managerListener?.notifyVolumeState(volumeInfo)
        }
    }

    override fun onSuccess(volume: Float?) {
        volume?.let {
            Handler(Looper.getMainLooper()).post { dispatchVolumeState(it, repository) }
        }
    }

    override fun onError(serviceCommandError: ServiceCommandError?) {

    }

}
