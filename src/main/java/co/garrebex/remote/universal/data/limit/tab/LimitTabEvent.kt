/*
 * Events for the limit tabs, each carrying one flag: whether to show a subscription screen, an
 * interstitial ad or a rating prompt, or the onLimit state when cast or remote starts.
 * UpdatePremium carries no data.
 */
package co.garrebex.remote.universal.data.limit.tab

sealed class LimitTabEvent {
    data class ShowSubscriptionCast(val showSubscription: Boolean) : LimitTabEvent()
    data class ShowSubscriptionRemote(val showSubscription: Boolean) : LimitTabEvent()
    data class ShowInterstitialAdsCast(val showInterstitialAds: Boolean) : LimitTabEvent()
    data class ShowInterstitialAdsRemote(val showInterstitialAds: Boolean) : LimitTabEvent()
    data class ShowRatingRemote(val showRating: Boolean) : LimitTabEvent()
    data class ShowInterstitialAdsBottomBar(val showInterstitialAds: Boolean) : LimitTabEvent()
    data class InitLimitCast(val onLimit: Boolean) : LimitTabEvent()
    data class InitLimitRemote(val onLimit: Boolean) : LimitTabEvent()
    object UpdatePremium : LimitTabEvent()
}
