// Stand-in for the maker's ad kit (see stubs/co/garrebex/mladkit/model): loaders that find no ad,
// so showing one reports Failed and nothing is shown.
package co.garrebex.mladkit.loader

import android.app.Activity
import android.content.Context
import co.garrebex.mladkit.model.AdState
import co.garrebex.mladkit.model.AdmobAdListener
import co.garrebex.mladkit.model.AppOpenAdState
import co.garrebex.mladkit_core.model.AdDisplayStatus
import co.garrebex.mladkit_core.model.AdRewardedItem

open class AdLoader(val context: Context, val adListener: AdmobAdListener) {
    open val adState: AdState = AdState()
}

class OpenAdLoader(context: Context, adListener: AdmobAdListener) : AdLoader(context, adListener) {
    override val adState = AppOpenAdState()
}

class InterstitialAdLoader(context: Context, adListener: AdmobAdListener) : AdLoader(context, adListener)

class RewardedAdLoader(context: Context, adListener: AdmobAdListener) : AdLoader(context, adListener) {
    private var onReward: (AdRewardedItem) -> Unit = {}
    fun setOnReward(onReward: (AdRewardedItem) -> Unit) {
        this.onReward = onReward
    }
}

class PopupAdHelper(val adUnitIds: List<String>, val adLoader: AdLoader) {
    fun loadAd() {}

    suspend fun showAd(activity: Activity, onCompleted: ((AdDisplayStatus) -> Unit)?) {
        onCompleted?.invoke(AdDisplayStatus.Failed)
    }
}
