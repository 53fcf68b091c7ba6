/*
 * Holds an immutable snapshot of the screen's image-browsing state, and every field has a default
 * so an empty screen can be built without arguments.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

data class ImageLocalState(
    val isLoading: Boolean = false,
    val isShowAlbum: Boolean = false,
    val albums: List<Album> = ArrayList(),
    val images: List<LocalMedia>? = null,
    val albumCurrent: Album? = null,
    val mapAlbums: Map<Long, List<LocalMedia>> = HashMap(),
    val isCast: Boolean = false,
    val imageCurrent: LocalMedia? = null,
    val indexImage: Int? = 0,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
)
