package co.garrebex.fluttv.service.roku.data

/**
 * Media to cast to a Roku: what it is, where it is and how to label it. Callers pass the artwork
 * as iconUrl; RokuSocket reads it as thumbnail.
 */
class MediaRoku(
    val id: String?,
    val title: String?,
    val url: String?,
    val type: MediaRokuType,
    val duration: Int? = 0,
    iconUrl: String? = null,
    val mimeType: String? = null,
    val artist: String? = null,
) {
    val thumbnail: String? = iconUrl
}

enum class MediaRokuType { Photo, Video, Audio, Youtube, OnlineMedia, IPTV, OnlineImages }
