package co.garrebex.remote.vizio.data.ads

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Maps the SerialName keys; each field defaults to null, so absent keys decode without error.
 */
@Serializable
data class AdsIDInfo(
    @SerialName("BANNER_AD_UNIT_ID_ANDROID")
    val bannerAdId: String? = null,
    @SerialName("INTERSTITIAL_AD_UNIT_ID")
    val interstitialAdId: String? = null,
    @SerialName("REWARD_AD_UNIT_ID_ANDROID")
    val rewardAdId: String? = null,
    @SerialName("AD_APP_ID_ANDROID")
    val appId: String? = null,
    @SerialName("APP_OPEN_AD_UNIT_ID_ANDROID")
    val openAdId: String? = null,
    @SerialName("NATIVE_AD_UNIT_ID")
    val nativeAdId: String? = null,
)
