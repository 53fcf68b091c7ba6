package co.garrebex.remote.vizio.data.model.media

import android.net.Uri

import co.garrebex.remote.vizio.data.cast.VideoInfo

/**
 * duration defaults to 0.
 */
data class LocalMedia(
    val contentUri: Uri,
    val mimeType: String?,
    val idOfAlbum: Long,
    val nameOfAlbum: String?,
    val duration: Long = 0L,
    val urlImage: String? = null,
    val thumbnail: String? = null,
    val title: String? = null,
    val artist: String? = null,
    val mediaType: MediaType,
    val videoInfo: VideoInfo? = null,
    val ipTV: co.garrebex.remote.vizio.data.model.IPTV? = null
)
