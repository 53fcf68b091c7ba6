package co.garrebex.fluttv.service.samsung

/**
 * What the Samsung player reports: play state, the stream's length and position, and its end.
 */
interface OnMediaPlayerListener {
    fun onStart()
    fun onPlay()
    fun onPause()
    fun onCurrentPlayTime(time: Int)
    fun onStreamingStarted(duration: Int)
    fun onStreamingCompleted()
}
