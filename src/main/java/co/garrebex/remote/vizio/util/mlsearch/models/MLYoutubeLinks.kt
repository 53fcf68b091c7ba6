/*
 * Holds one stream entry for a video: its URL, format, codec, bitrate and cipher values, with a
 * nullable resolution.
 */
package co.garrebex.remote.vizio.util.mlsearch.models

data class MLYoutubeLinks(
    val iTag: String,
    val url: String,
    val mimeType: String,
    val codecs: String,
    val type: MLYoutubeVideoType,
    val bitrate: String,
    val resolution: String?,
    val signatureCipher: String,
    val sp: String
)
