/*
 * Actions the cast-video screen can send: seeking, play/pause, moving between media, closing the
 * dialog or cast, and passing video info, a URL, autoplay or a local-media choice. The class is
 * sealed, so a `when` over all its subclasses needs no else branch.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.cast.VideoInfo
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class CastVideoAction {
    /**
     * The seek request travels as a Community.SeekingInfo.
     */
    data class ChangeSeek(val rqt: Community.SeekingInfo) : CastVideoAction()
    object PlayPauseMedia : CastVideoAction()
    object CloseDialog : CastVideoAction()
    object PreviousMedia : CastVideoAction()
    object NextMedia : CastVideoAction()

    object CloseCast : CastVideoAction()
    object PauseVideo : CastVideoAction()

    /**
     * The video info is nullable, so handlers must cover the null case.
     */
    data class ActionCastVideoInfo(val videoInfo: VideoInfo?): CastVideoAction()
    data class GetUrlVideo(val url: String): CastVideoAction()
    data class AutoPlayAction(val isAutoPlay: Boolean): CastVideoAction()
    /**
     * Both the media and its index may be null, independently of isCast.
     */
    data class ShowCastMedia(val isCast: Boolean, val localMedia: LocalMedia?, val indexMedia: Int?): CastVideoAction()

    data class ShowCastMediaPosition(val indexMedia: Int?): CastVideoAction()
    object ReOpenCastVideoOnline: CastVideoAction()
    object CloseMedia: CastVideoAction()
    object ClearCast: CastVideoAction()
}
