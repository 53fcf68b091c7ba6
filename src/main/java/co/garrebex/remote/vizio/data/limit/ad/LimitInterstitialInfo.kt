/*
 * Holds the interstitial intervals for remote, cast and bottom-tab actions, read from the
 * snake_case keys; a missing key leaves that field null.
 */
package co.garrebex.remote.vizio.data.limit.ad

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LimitInterstitialInfo(
    @SerialName("limit_show_ads_remote")
    var limitAdsRemote: Int? = null,
    @SerialName("limit_show_ads_cast")
    var limitAdsCast: Int? = null,
    @SerialName("limit_show_ads_bottom_tab")
    var limitAdsBottomTab: Int? = null
)
