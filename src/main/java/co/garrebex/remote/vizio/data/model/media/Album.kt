/*
 * Holds an album's id, display name, optional cover and media count.
 */
package co.garrebex.remote.vizio.data.model.media

import android.net.Uri

data class Album(
    val id: Long,
    val name: String,
    var uriCover: Uri? = null,
    var stringCover: String? = null,
    var countMedia: Int? = null,
)
