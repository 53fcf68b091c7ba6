/*
 * What the local video screen draws: the loading flag, videos and albums, the chosen album, the
 * video being cast with its index and next and previous flags, the TV's play and seek info,
 * auto-play and the device dialog. videos starts as null; the album list and the map start empty.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

data class VideoLocalState(
    val isLoading: Boolean = false,
    val isShowAlbum: Boolean = false,
    val albums: List<Album> = ArrayList(),
    val videos: List<LocalMedia>? = null,
    val albumCurrent: Album? = null,
    val mapAlbums: Map<Long, List<LocalMedia>> = HashMap(),
    val isCast: Boolean = false,
    val videoCurrent: LocalMedia? = null,
    val indexVideo: Int? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val isAutoPlay: Boolean = false,
    val isShowDialogSupport: Boolean = false,
)
