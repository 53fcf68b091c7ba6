// Stand-in for the maker's ad kit (not served; an ad service is not rebuilt): no ad network is
// reached, so no ad ever loads.
package co.garrebex.mladkit.model

import co.garrebex.mladkit_core.model.AdSource
import co.garrebex.mladkit_core.model.AdType
import com.google.android.gms.ads.AdValue

open class AdState

class AppOpenAdState(var ad: Any? = null, var isAppFromBackground: Boolean = false) : AdState()

open class AdmobAdListener {
    open fun onAdLoaded(adType: AdType, adSource: AdSource, adUnitId: String) {}
    open fun onAdOpened(adType: AdType, adSource: AdSource, adUnitId: String) {}
    open fun onAdClicked(adType: AdType, adSource: AdSource, adUnitId: String) {}
    open fun onPaidEvent(adType: AdType, adSource: AdSource, adUnitId: String, adValue: AdValue) {}
}
