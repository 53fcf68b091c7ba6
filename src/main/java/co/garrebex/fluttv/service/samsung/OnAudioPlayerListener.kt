/*
 * Receives the audio player's callbacks and forwards a subset to the wrapped
 * OnMediaPlayerListener: buffering start becomes onStart, and play time, streaming start, stream
 * completion, play and pause pass through to their matching methods. Stop, mute, unmute,
 * initialization and current-item callbacks are only logged, and list, volume, shuffle, repeat and
 * navigation callbacks do nothing. The wrapped listener therefore learns that playback is starting
 * from buffering, not from onPlayerInitialized.
 */
package co.garrebex.fluttv.service.samsung

import android.util.Log
import org.json.JSONArray
import org.json.JSONObject
import player.tv.ErrorInfo
import player.tv.RepeatMode

class OnAudioPlayerListener(private val mediaPlayerListener: OnMediaPlayerListener) {
    fun onApplicationResume() {}
    fun onApplicationSuspend() {}
    fun onError(error: ErrorInfo) {
        Log.e("OnAudioPlayerListener", "onError : $error")
    }
    fun onBufferingStart() {
        Log.d("OnAudioPlayerListener", "onBufferingStart")
        // onStart fires at every buffering start, so buffering again mid-stream calls it again.
        mediaPlayerListener.onStart()
    }
    fun onBufferingProgress(percent: Int) {}
    fun onBufferingComplete() {
        Log.d("OnAudioPlayerListener", "onBufferingComplete")
    }
    fun onCurrentPlayTime(time: Int) {
        Log.d("OnAudioPlayerListener", "onCurrentPlayTime $time")
        mediaPlayerListener.onCurrentPlayTime(time)
    }
    fun onStreamingStarted(time: Int) {
        Log.d("OnAudioPlayerListener", "onStreamingStarted $time")
        mediaPlayerListener.onStreamingStarted(time)
    }
    fun onStreamCompleted() {
        Log.d("OnAudioPlayerListener", "onStreamCompleted")
        // Forwarded to the differently named onStreamingCompleted.
        mediaPlayerListener.onStreamingCompleted()
    }
    fun onPlayerInitialized() {
        Log.d("OnAudioPlayerListener", "onPlayerInitialized")
    }
    fun onPlayerChange(s: String) {
        Log.d("OnAudioPlayerListener", "onPlayerChange: $s")
    }
    fun onCurrentPlaying(jsonObject: JSONObject, s: String) {
        Log.d("OnAudioPlayerListener", "onCurrentPlaying: $jsonObject, $s")
    }
    fun onPlay() {
        Log.d("OnAudioPlayerListener", "onPlay")
        mediaPlayerListener.onPlay()
    }
    fun onPause() {
        Log.d("OnAudioPlayerListener", "onPause")
        mediaPlayerListener.onPause()
    }
    fun onStop() {
        // Not forwarded, so the wrapped listener gets no call when playback stops.
        Log.d("OnAudioPlayerListener", "onStop")
    }
    fun onNext() {}
    fun onPrevious() {}
    fun onVolumeChange(volume: Int) {}
    fun onMute() {
        Log.d("OnAudioPlayerListener", "onMute")
    }
    fun onUnMute() {
        Log.d("OnAudioPlayerListener", "onUnMute")
    }
    fun onShuffle(isShuffle: Boolean?) {}
    fun onRepeat(repeatMode: RepeatMode) {}
    fun onGetList(jsonArray: JSONArray) {}
    fun onAddToList(jsonObject: JSONObject) {}
    fun onClearList() {}
    fun onRemoveFromList(jsonObject: JSONObject) {}
    /**
     * Accepts nullable shuffle, status and repeat, and ignores them all.
     */
    fun onControlStatus(jsonArray: Int, shuffle: Boolean?, status: Boolean?, repeat: RepeatMode?) {}
}
