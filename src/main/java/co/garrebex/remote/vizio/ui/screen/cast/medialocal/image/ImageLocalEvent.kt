/*
 * Defines the messages that change an image-browsing screen's state. Each subclass carries the new
 * values for one or two matching fields of ImageLocalState, such as the loading flag, albums,
 * images, current selection or cast flag.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image

import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class ImageLocalEvent {
    data class UpdateLoading(val isLoading: Boolean) : ImageLocalEvent()
    data class UpdateMapAlbumImages(val mapAlbums: Map<Long, List<LocalMedia>>) : ImageLocalEvent()
    data class UpdateAlbumsImage(val albums: List<Album> ) : ImageLocalEvent()
    data class UpdateImages(val images: List<LocalMedia>) : ImageLocalEvent()
    data class UpdateAlbumCurrent(val albumCurrent: Album?): ImageLocalEvent()
    /**
     * The image and its index travel in one event, so both can be set or cleared together.
     */
    data class UpdateImageCurrent(val image: LocalMedia? , val indexImage: Int? ): ImageLocalEvent()
    data class UpdateShowAlbum(val isShowAlbum: Boolean) : ImageLocalEvent()
    data class UpdateShowCastImage(val isCast: Boolean) : ImageLocalEvent()
}
