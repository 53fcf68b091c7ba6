/*
 * Confirms a set-volume request by reporting the volume this listener was built with, not the
 * callback's result object, to the Flutter API and manager listener. Errors are only logged.
 */
package co.garrebex.fluttv.service.chromecast

import timber.log.Timber
import android.os.Handler
import android.os.Looper


import co.garrebex.fluttv.community.Community

import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError

class ChromeCastSetVolumeListener(val volume: Float, val repository: ChromeCastRepository) : ResponseListener<Any?> {
    override fun onSuccess(`object`: Any?) {
        // Posting to the main looper keeps the notifications on the main thread, where Flutter
        // platform messages are expected, whatever thread the SDK callback arrives on.
        Handler(Looper.getMainLooper()).post {
            val volumeInfo = Community.VolumeInfo()
            volumeInfo.volume = volume.toDouble()
            repository.flutterApi?.notifyVolumeState(volumeInfo)
            repository.managerListener?.notifyVolumeState(volumeInfo)
        }
    }

    override fun onError(serviceCommandError: ServiceCommandError?) {
        Timber.tag("ChromeCastRepository")
        serviceCommandError?.message
        Timber.e("")
    }
}
