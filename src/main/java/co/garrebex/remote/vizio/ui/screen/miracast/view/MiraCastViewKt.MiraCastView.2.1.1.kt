package co.garrebex.remote.vizio.ui.screen.miracast.view

import androidx.compose.runtime.MutableState
import co.garrebex.remote.vizio.data.ads.showInterstitialAds

// Shows the interstitial ad, then flags the limit dialog once it is closed
internal suspend fun showLimitDialog(isDialogLimit: MutableState<Boolean>) {
    // The flag is only raised from the ad's completion callback, so the dialog follows the
    // interstitial.
    showInterstitialAds({
        isDialogLimit.value = true
    })
}
