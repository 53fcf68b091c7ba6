/*
 * Inputs to the local video screen: fetching videos and albums, choosing an album, casting a video
 * by item or by index, playback controls, auto-play and seeking. A Context travels inside the
 * actions that need one, and it is nullable in most of them.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video

import android.content.Context
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.Album
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class VideoLocalAction {
    data class FetchGetVideos(val context: Context) : VideoLocalAction()
    data class ShowListAlbum(val isShow: Boolean) : VideoLocalAction()
    data class SelectAlbum(val album: Album) : VideoLocalAction()
    /**
     * ShowCastVideo carries the video and its index; ShowCastVideoPosition carries only an index.
     */
    data class ShowCastVideo(val isCast: Boolean, val video: LocalMedia?, val videoIndex: Int?, val context: Context?) : VideoLocalAction()
    data class ShowCastVideoPosition(val context: Context?, val indexVideo: Int?) : VideoLocalAction()
    data class PlayPauseMedia(val context: Context?) : VideoLocalAction()
    object CloseMedia : VideoLocalAction()
    object ClearCast : VideoLocalAction()
    object ReOpenCastVideo : VideoLocalAction()
    data class NextMedia(val context: Context?) : VideoLocalAction()
    data class PreviousMedia(val context: Context?) : VideoLocalAction()
    data class AutoPlayAction(val isAutoPlay: Boolean) : VideoLocalAction()
    data class ChangeSeek(val rqt: Community.SeekingInfo) : VideoLocalAction()
    object CloseDialog : VideoLocalAction()
}
