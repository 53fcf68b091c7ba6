/*
 * Holds one snapshot of the IPTV screen: channels, media list, cast flags, the selected item and
 * playback info, with defaults for an empty screen.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv

import co.garrebex.fluttv.community.Community
import co.garrebex.remote.vizio.data.model.IPChannel
import co.garrebex.remote.vizio.data.model.media.LocalMedia

/**
 * isLoading is the only var, so it can change without copy(); indexIPTV starts at 0 while
 * iptvCurrent starts null.
 */
data class IPTVState(
    var isLoading: Boolean = false,
    val listIPChannel: List<IPChannel> = ArrayList(),
    val listIPTV: List<LocalMedia> = ArrayList(),
    val isIPTV: Boolean = false,
    val isCast: Boolean = false,
    val iptvCurrent: LocalMedia? = null,
    val indexIPTV: Int? = 0,
    val enableNext: Boolean = false,
    val enablePrevious: Boolean = false,
    val mediaStateInfo: Community.StateInfo? = null
)
