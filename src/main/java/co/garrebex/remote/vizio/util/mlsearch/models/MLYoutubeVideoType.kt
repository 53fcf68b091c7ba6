/*
 * Lists the three stream kinds that the type field of an MLYoutubeLinks entry can take.
 */
package co.garrebex.remote.vizio.util.mlsearch.models

enum class MLYoutubeVideoType {
    VIDEO,
    VIDEO_ONLY,
    AUDIO_ONLY
}
