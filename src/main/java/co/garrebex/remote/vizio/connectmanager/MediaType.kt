package co.garrebex.remote.vizio.connectmanager

/**
 * The MIME type sent with a cast when the media's own type is not known.
 */
enum class MediaType(val type: String) {
    IMAGE("image/jpeg"),
    VIDE0("video/mp4"),
    AUDIO("audio/mpeg"),
}
