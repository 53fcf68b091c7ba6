/*
 * Adapts photo player callbacks to the wrapped OnMediaPlayerListener. With no buffering or
 * streaming callbacks here, onCurrentPlaying is what triggers onStart; play and pause pass
 * through, player change is logged, and the rest do nothing.
 */
package co.garrebex.fluttv.service.samsung

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import player.tv.ErrorInfo

class OnPhotoPlayerListener(private val mediaPlayerListener: OnMediaPlayerListener) {
    fun onApplicationResume() {}
    fun onApplicationSuspend() {}
    fun onError(error: ErrorInfo) {
        Log.e("OnAudioPlayerListener", error.message)
    }
    fun onPlayerInitialized() {}
    fun onCurrentPlaying(jsonObject: JSONObject, s: String) {
        Log.d("OnPhotoPlayerListener", "onCurrentPlaying: $jsonObject, $s")
        // Runs on every onCurrentPlaying call, unlike the audio and video listeners, which only
        // log it.
        mediaPlayerListener.onStart()
    }
    fun onPlay() {
        Log.d("OnPhotoPlayerListener", "onPlay")
        mediaPlayerListener.onPlay()
    }
    fun onPause() {
        Log.d("OnPhotoPlayerListener", "onPause")
        mediaPlayerListener.onPause()
    }
    /**
     * Stop is dropped, so the wrapped listener is not told.
     */
    fun onStop() {}
    fun onNext() {}
    fun onPrevious() {}
    fun onVolumeChange(volume: Int) {}
    fun onMute() {}
    fun onUnMute() {}
    fun onGetList(jsonArray: JSONArray) {}
    fun onAddToList(jsonObject: JSONObject) {}
    fun onClearList() {}
    fun onRemoveFromList(jsonObject: JSONObject) {}
    fun onControlStatus(jsonArray: Int, shuffle: Boolean?) {}
    fun onPlayerChange(s: String) {
        Log.d("OnPhotoPlayerListener", "onPlayerChange: $s")
    }
}
