package co.garrebex.fluttv.service.samsung

import android.net.Uri
import org.json.JSONObject
import player.tv.Callback
import player.tv.ErrorInfo
import player.tv.TvPlayer
import player.tv.TvService
import player.tv.VideoPlayer

/**
 * Plays audio and video on a Samsung TV through its Smart View media player and hands the
 * player's events to the video or audio listener.
 */
class SamsungMediaPlayer {
    private var service: TvService? = null
    private var player: TvPlayer? = null
    private var videoListener: OnVideoPlayerListener? = null
    private var audioListener: OnAudioPlayerListener? = null

    /**
     * Looks up the TV's Smart View service, which the players then use.
     */
    fun createService(ip: String) {
        TvService.request(Uri.parse("http://$ip:8001/api/v2/"), 5000, object : Callback<TvService> {
            override fun onSuccess(result: TvService?) {
                service = result
            }

            override fun onError(error: ErrorInfo?) {}
        })
    }

    fun removeService() {
        closePlayer()
        service = null
    }

    fun addVideoListener(listener: OnVideoPlayerListener) {
        videoListener = listener
    }

    fun addAudioListener(listener: OnAudioPlayerListener) {
        audioListener = listener
    }

    /**
     * Audio plays in the audio player, anything else in the video player; the callback hears
     * whether the TV took the content.
     */
    fun playContent(
        ip: String, mimeType: String, uri: Uri, title: String, description: String, icon: Uri, callback: Callback<Boolean>
    ) {
        closePlayer()
        val tvService = service ?: TvService(ip, "", "", "", emptyMap<Any, Any>(), Uri.parse("http://$ip:8001/api/v2/"))
        val isAudio = mimeType.startsWith("audio")
        val next = if (isAudio) TvPlayer(tvService, uri, title) else VideoPlayer(tvService, uri, title)
        next.setEventListener { event, data -> if (isAudio) toAudio(event, data) else toVideo(event, data) }
        player = next
        next.playContent(if (isAudio) "audio" else "video", uri, title, icon, callback)
    }

    fun closePlayer() {
        player?.disconnect()
        player = null
    }

    private fun toVideo(event: String, data: JSONObject?) {
        val l = videoListener ?: return
        when (event) {
            "onBufferingStart" -> l.onBufferingStart()
            "onPlay" -> l.onPlay()
            "onPause" -> l.onPause()
            "onStreamingStarted" -> l.onStreamingStarted(data?.optInt("value") ?: 0)
            "onCurrentPlayTime" -> l.onCurrentPlayTime(data?.optInt("value") ?: 0)
            "onStreamCompleted" -> l.onStreamCompleted()
        }
    }

    private fun toAudio(event: String, data: JSONObject?) {
        val l = audioListener ?: return
        when (event) {
            "onBufferingStart" -> l.onBufferingStart()
            "onPlay" -> l.onPlay()
            "onPause" -> l.onPause()
            "onStreamingStarted" -> l.onStreamingStarted(data?.optInt("value") ?: 0)
            "onCurrentPlayTime" -> l.onCurrentPlayTime(data?.optInt("value") ?: 0)
            "onStreamCompleted" -> l.onStreamCompleted()
        }
    }
}
