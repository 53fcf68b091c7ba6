/*
 * Defines a closed set of event types, each a data class carrying the new value for one piece of
 * cast video state, so a `when` over an event can be exhaustive without an else branch.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class CastVideoEvent {
    data class UpdatePremium(val isPremium: Boolean) : CastVideoEvent()
    data class UpdateUrlCurrent(val urlCurrent: String) : CastVideoEvent()
    data class UpdateAutoPlay(val isAutoPlay: Boolean) : CastVideoEvent()
    /**
     * Both fields are nullable and set independently, so a media without an index, or the reverse,
     * can be sent.
     */
    data class UpdateMediaCurrent(val media: LocalMedia?, val indexMedia: Int?) : CastVideoEvent()
    data class UpdateListMediaCast(val localMedia: LocalMedia) : CastVideoEvent()
    data class UpdateShowCastAudio(val isCast: Boolean) : CastVideoEvent()
    data class UpdateShowDialogSupport(val isShow: Boolean) : CastVideoEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : CastVideoEvent()
    data class UpdateSeekingInfo(val mediaSeekingInfo: Community.SeekingInfo?) : CastVideoEvent()
}
