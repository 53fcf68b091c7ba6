// Stand-in for the maker's ad kit core (not served; an ad service is not rebuilt): the types the
// app calls, with no ad network behind them.
package co.garrebex.mladkit_core.model

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

enum class AdType(val value: String) {
    Banner("banner"), Interstitial("interstitial"), AppOpen("app_open"), Rewarded("rewarded"), Native("native");

    val eventAdRequest get() = "ad_${value}_request"
    val eventAdImpression get() = "ad_${value}_impression"
    val eventAdClick get() = "ad_${value}_click"
    val eventAdRevenue get() = "ad_${value}_revenue"
}

enum class AdSource(val source: String) { Admob("admob") }

enum class AdDisplayStatus { Opened, Closed, Failed }

data class AdRewardedItem(val type: String, val amount: Int)

data class AdConfig(
    val bannerAdId: String = "",
    val interstitialAdId: String = "",
    val openAdId: String = "",
    val appOpenAdId: String = "",
    val rewardedAdId: String = "",
    val testDeviceIds: List<String> = emptyList(),
    val refreshRateSec: Int = 0,
) {
    val firstAppOpenAdUnitIds get() = listOf(openAdId)
    val appOpenAdUnitIds get() = listOf(appOpenAdId)
    val interstitialAdUnitIds get() = listOf(interstitialAdId)
    val rewardedAdUnitIds get() = listOf(rewardedAdId)
}

class BannerParams(val context: Context, val adUnitIds: List<String>, val backgroundColor: Int, val hasOrientation: Boolean)

class NativeParams(val context: Context, val adUnitIds: List<String>)

class LoadAdRequest(
    val preloadBanner: Boolean = false,
    val bannerParams: BannerParams? = null,
    val preloadNative: Boolean = false,
    val nativeParams: NativeParams? = null,
    val preloadAppOpen: Boolean = false,
    val preloadAppResume: Boolean = false,
    val preloadInterstitial: Boolean = false,
    val preloadReward: Boolean = false,
)

interface MLAdMediation {
    fun init(context: Context)
    fun updateActivity(activity: Activity)
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}

interface MLAdKitInterface {
    fun showTestMode()
    fun init(
        context: Context,
        adConfig: AdConfig,
        trackingAdListener: co.garrebex.mladkit_core.listener.TrackingAdListener?,
        mediations: List<MLAdMediation> = emptyList(),
        isDebug: Boolean = false,
        onCompleted: (Boolean) -> Unit,
    )
    fun preloadFirstAppOpenAd()
    suspend fun forceShowFirstAppOpenAd(timeout: Long, onCompleted: ((AdDisplayStatus) -> Unit)?)
    suspend fun forceShowFirstAppOpenAd(onCompleted: ((AdDisplayStatus) -> Unit)?)
    fun preloadAds()
    fun preloadAds(loadAdRequest: LoadAdRequest)
    fun updateActivity(activity: Activity)
    fun preventShowAppOpenAd()
    fun registerBackgroundAppOpenAd()
    fun unregisterBackgroundAppOpenAd()
    suspend fun forceShowInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)? = null)
    suspend fun showInterstitialAd(onCompleted: ((AdDisplayStatus) -> Unit)? = null)
    suspend fun forceShowRewardedAd(onCompleted: (AdDisplayStatus) -> Unit, onRewarded: (AdRewardedItem) -> Unit)
    suspend fun showRewardedAd(onCompleted: (AdDisplayStatus) -> Unit, onRewarded: (AdRewardedItem) -> Unit)
}
