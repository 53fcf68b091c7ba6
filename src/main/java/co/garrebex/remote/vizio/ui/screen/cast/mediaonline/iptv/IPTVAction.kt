/*
 * Gathers the IPTV cast screen's actions into one sealed hierarchy, so a when over them can be
 * exhaustive; objects carry no data, data classes carry a channel, media item or index.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import android.content.Context
import co.garrebex.remote.vizio.data.model.IPChannel
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class IPTVAction {
    /**
     * Both flags default to null, so ActionBack() is valid with neither stated.
     */
    data class ActionBack(val isCast: Boolean? = null, val isIPTV: Boolean? = null) : IPTVAction()
    object PauseVideo : IPTVAction()
    object CloseMedia : IPTVAction()
    object NextMedia : IPTVAction()
    object PreviousMedia : IPTVAction()
    object ReOpenCastIPTV : IPTVAction()
    object ClearCast : IPTVAction()
    data class ShowCastIPTVPosition(val indexIPTV: Int?) : IPTVAction()
    data class ChannelIPTVChannel(val channel: IPChannel, val context: Context): IPTVAction()
    data class IPTVPlay(val iptv: LocalMedia): IPTVAction()
    data class ShowCastIPTV(val isShow: Boolean, val iptvCurrent: LocalMedia?, val index: Int?): IPTVAction()
}
