package co.garrebex.remote.vizio.data.cast

/**
 * A video found online (a web page's video): where it plays, how it is labelled and how long it
 * runs, in seconds.
 */
data class VideoInfo(
    val id: String? = null,
    var url: String? = null,
    var title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val duration: Double = 0.0,
    val resolution: String? = null,
)
