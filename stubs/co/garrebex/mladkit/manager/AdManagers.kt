// Stand-in for the maker's ad kit (see stubs/co/garrebex/mladkit/model): banner and native ad
// managers with no ad network, so nothing is preloaded.
package co.garrebex.mladkit.manager

import android.content.Context
import co.garrebex.mladkit.model.AdmobAdListener

object BannerAdManager {
    fun init(listener: AdmobAdListener, refreshRateSec: Int) {}
    fun preloadBannerAds(context: Context, adUnitIds: List<String>, backgroundColor: Int, isOrientation: Boolean) {}
}

object NativeAdManager {
    fun init(listener: AdmobAdListener) {}
    fun preloadNative(context: Context, adUnitIds: List<String>) {}
}
