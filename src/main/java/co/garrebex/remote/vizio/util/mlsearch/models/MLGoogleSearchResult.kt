/*
 * Holds one search result as a data record of metadata strings plus a live flag, which can be
 * turned to and from text through kotlinx.serialization.
 */
package co.garrebex.remote.vizio.util.mlsearch.models

import kotlinx.serialization.Serializable

/**
 * The generated serializer needs every field except isLive, which falls back to false when its key
 * is missing.
 */
@Serializable
data class MLGoogleSearchResult(
    val id: String,
    val thumbnail: String,
    val url: String,
    val resolution: String,
    val resolutionThumb: String,
    val site: String,
    val title: String,
    val channel: String,
    val duration: String,
    val isLive: Boolean = false
)
