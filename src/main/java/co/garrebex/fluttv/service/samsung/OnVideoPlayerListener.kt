/*
 * Adapts video player callbacks to the wrapped OnMediaPlayerListener in the same way as the audio
 * listener: buffering start maps to onStart, and play time, streaming start, stream completion,
 * play and pause pass through. Current-item and error callbacks are only logged, and navigation,
 * seek, volume, mute, list and repeat callbacks do nothing.
 */
package co.garrebex.fluttv.service.samsung

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import player.tv.ErrorInfo
import player.tv.RepeatMode

class OnVideoPlayerListener(private val mediaPlayerListener: OnMediaPlayerListener) {
    fun onApplicationResume() {}
    fun onApplicationSuspend() {}
    /**
     * Unlike the audio version, shuffle and repeatMode are non-null here, so a Java caller passing
     * null gets an exception at the Kotlin parameter check.
     */
    fun onControlStatus(jsonArray: Int, shuffle: Boolean, repeatMode: RepeatMode) {}
    fun onCurrentPlaying(jsonObject: JSONObject, s: String) {
        Log.d("OnVideoPlayerListener", "onCurrentPlaying  $jsonObject, $s")
    }
    fun onError(error: ErrorInfo) {
        Log.e("OnVideoPlayerListener", error.message)
    }
    fun onBufferingStart() {
        // Not logged, unlike in the audio listener, but onStart still fires on every buffering
        // start.
        mediaPlayerListener.onStart()
    }
    fun onBufferingProgress(percent: Int) {}
    fun onBufferingComplete() {}
    fun onCurrentPlayTime(time: Int) {
        Log.d("OnVideoPlayerListener", "onCurrentPlayTime $time")
        mediaPlayerListener.onCurrentPlayTime(time)
    }
    fun onStreamingStarted(time: Int) {
        Log.d("OnVideoPlayerListener", "onStreamingStarted  $time")
        mediaPlayerListener.onStreamingStarted(time)
    }
    fun onStreamCompleted() {
        Log.d("OnVideoPlayerListener", "onStreamCompleted")
        // Maps to the differently named onStreamingCompleted.
        mediaPlayerListener.onStreamingCompleted()
    }
    fun onPlayerInitialized() {}
    fun onPlay() {
        Log.d("OnVideoPlayerListener", "onPlay")
        mediaPlayerListener.onPlay()
    }
    fun onPause() {
        Log.d("OnVideoPlayerListener", "onPause")
        mediaPlayerListener.onPause()
    }
    fun onStop() {}
    fun onPlayerChange(s: String) {}
    fun onNext() {}
    fun onPrevious() {}
    fun onForward() {}
    fun onRewind() {}
    fun onVolumeChange(volume: Int) {}
    fun onMute() {}
    fun onUnMute() {}
    fun onRepeat(repeatMode: RepeatMode) {}
    fun onGetList(jsonArray: JSONArray) {}
    fun onAddToList(jsonObject: JSONObject) {}
    fun onClearList() {}
    fun onRemoveFromList(jsonObject: JSONObject) {}
}
