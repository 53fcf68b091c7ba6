/*
 * Turns two actions into one state flag. A cast press from a non-premium user starts
 * showInterstitialAds on the main dispatcher, with a callback that posts ShowDialogLimit(true).
 * Closing the dialog posts ShowDialogLimit(false), and onEventTriggered copies either value into
 * isShowDialogLimit.
 */
package co.garrebex.remote.vizio.data.limit.ad

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.ads.showInterstitialAds
import co.garrebex.remote.vizio.di.service.SharePreferenceService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A free user's cast press asks for an interstitial; every dialog_limit_usage step shows the
 * limit dialog instead, until it is closed.
 */
class LimitAdViewModel(
    private val localStorage: SharePreferenceService
) : BaseViewModel<LimitAdState, LimitAdEvent, LimitAdAction>() {

    override fun initState() = LimitAdState()

    override fun onEventTriggered(event: LimitAdEvent) {
        when (event) {
            is LimitAdEvent.ShowDialogLimit -> setState(viewState.value.copy(isShowDialogLimit = event.isShow))
        }
    }

    override fun processAction(action: LimitAdAction) {
        when (action) {
            // Premium users get neither the ad nor the dialog; for them the press does nothing.
            LimitAdAction.CastPressed -> if (!localStorage.isPremium()) {
                // viewModelScope cancels this launch when the view model is cleared.
                viewModelScope.launch(Dispatchers.Main) {
                    showInterstitialAds({ postEvent(LimitAdEvent.ShowDialogLimit(true)) })
                }
            }

            LimitAdAction.DialogLimitClose -> postEvent(LimitAdEvent.ShowDialogLimit(false))
        }
    }
}
