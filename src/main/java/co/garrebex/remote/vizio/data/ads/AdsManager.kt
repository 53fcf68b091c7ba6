package co.garrebex.remote.vizio.data.ads

import androidx.compose.runtime.Composable
import co.garrebex.mladkit.component.BannerAdComponent
import co.garrebex.remote.vizio.activity.LocalPremiumState
import co.garrebex.remote.vizio.base.MLAdKit
import co.garrebex.remote.vizio.config.AppEnvConfig
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService

private var numberInterstitial = 1

@Composable
fun BannerAds() {
    val isPremium = LocalPremiumState.current.isPremium
    if (!isPremium) {
        BannerAdComponent(AppEnvConfig.bannerAdIdAdmob)
    }
}

fun preventOpenAds(){
    MLAdKit.preventShowAppOpenAd()
}

fun preventShowAppOpenAd() {
    MLAdKit.preventShowAppOpenAd()
}

suspend fun showInterstitial() {
    MLAdKit.showInterstitialAd()
}

/**
 * Forced calls show an interstitial directly and bump the counter the dialog check reads; unforced
 * calls show nothing while dialogLimit is null.
 */
suspend fun showInterstitialAds(onDialogLimit: (() -> Unit)?, forceShow: Boolean = false) {
    if (forceShow) {
        // With stepsShowDialog 3 and the counter starting at 1, two interstitials raise it to 3,
        // so the next attempt shows the dialog.
        numberInterstitial += 1
        MLAdKit.showInterstitialAd()
        return
    }
    val dialogLimit = RemoteConfigService.getDialogLimit()
    if (dialogLimit != null) {
        // Every stepsShowDialog-th attempt shows the dialog instead of an interstitial
        if (dialogLimit.stepsShowDialog != 0 && numberInterstitial % dialogLimit.stepsShowDialog == 0) {
            numberInterstitial += 1
            onDialogLimit?.invoke()
        } else {
            showInterstitialAds(null, true)
        }
    }
}


fun unregisterBackgroundAppOpenAd() {
    MLAdKit.unregisterBackgroundAppOpenAd()
}
