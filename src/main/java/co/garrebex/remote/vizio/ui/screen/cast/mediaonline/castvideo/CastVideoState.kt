/*
 * Holds the immutable UI state of the cast-video screen. It covers loading and casting flags, the
 * current media, URL and index, and the list of detected videos. It also holds player state and
 * seeking info, next and previous enablement, autoplay, premium and support-dialog flags.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.media.LocalMedia

data class CastVideoState(

    val isLoading: Boolean = false,
    val mediaCurrent: LocalMedia? = null,
    val urlCurrent: String = "https://www.youtube.com/",
    val listVideo: MutableList<LocalMedia> = mutableListOf(),
    val mediaStateInfo: Community.StateInfo? = null,
    val mediaSeekingInfo: Community.SeekingInfo? = null,
    val isCast: Boolean = false,
    val indexMedia: Int? = null,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val isAutoPlay: Boolean = false,
    val isPremium: Boolean = false,
    val isShowDialogSupport: Boolean = false,
)
