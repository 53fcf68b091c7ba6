/*
 * Immutable holder of six on/off flags, all false unless set, grouping subscription,
 * interstitial-ad and rating visibility.
 */
package co.garrebex.remote.universal.data.limit.tab

data class LimitTabState(
    val showSubscriptionRemote: Boolean = false,
    val showSubscriptionCast: Boolean = false,
    val showInterstitialAdsRemote: Boolean = false,
    val showInterstitialAdsCast: Boolean = false,
    val showInterstitialAdsBottomBar: Boolean = false,
    val showRating: Boolean = false
)
