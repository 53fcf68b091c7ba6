/*
 * State updates for the local video screen, each setting one field or a related pair: loading,
 * albums, videos, the album map, album and cast visibility, the current video with its index, the
 * TV's play and seek info, auto-play and the unsupported-device dialog.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class VideoLocalEvent {
    data class UpdateLoading(val isLoading: Boolean) : VideoLocalEvent()
    data class UpdateAlbumsVideo(val albums: List<Album>) : VideoLocalEvent()
    data class UpdateVideos(val videos: List<LocalMedia>) : VideoLocalEvent()
    data class UpdateMapAlbumVideos(val mapAlbums: Map<Long, List<LocalMedia>>) : VideoLocalEvent()
    data class UpdateShowAlbum(val isShowAlbum: Boolean) : VideoLocalEvent()
    data class UpdateAlbumCurrent(val albumCurrent: Album?) : VideoLocalEvent()
    data class UpdateShowCastVideo(val isCast: Boolean) : VideoLocalEvent()
    /**
     * The video and its index travel together, so they change in a single update.
     */
    data class UpdateVideoCurrent(val video: LocalMedia?, val indexVideo: Int?) : VideoLocalEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : VideoLocalEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : VideoLocalEvent()
    data class UpdateAutoPlay(val isAutoPlay: Boolean) : VideoLocalEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : VideoLocalEvent()
}
