/*
 * Lists the media kinds a LocalMedia can carry as its mediaType.
 */
package co.garrebex.remote.vizio.data.model.media

enum class MediaType {
    IMAGE, VIDEO, AUDIO, VIDEO_ONLINE, IPTV, IMAGE_ONLINE
}
