/*
 * Defines the closed set of update messages for the IPTV cast screen; each subclass carries
 * replacement values named after matching fields of IPTVState.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.IPChannel
import co.garrebex.remote.vizio.data.model.media.LocalMedia

sealed class IPTVEvent {
    data class UpdateIsCast(val isCast: Boolean) : IPTVEvent()
    data class UpdateMediaStateInfo(val mediaStateInfo: Community.StateInfo?) : IPTVEvent()
    data class UpdateIPTVs(val listIpTV: List<LocalMedia>) : IPTVEvent()
    data class UpdateIPChannel(val listIPChannel: List<IPChannel>) : IPTVEvent()
    data class UpdateISIPTV(val isIPTV: Boolean) : IPTVEvent()
    /**
     * Pairs the current item with its index; both are nullable, so either one can be cleared.
     */
    data class UpdateIPTVCurrent(val iptv: LocalMedia?, val indexIPTV: Int?) : IPTVEvent()
}
