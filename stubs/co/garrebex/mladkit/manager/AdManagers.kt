// Stand-in for the maker's ad kit (see stubs/co/garrebex/mladkit/model): banner and native ad
// managers with no ad network, so nothing is preloaded.
package co.garrebex.mladkit.manager

import android.content.Context
import co.garrebex.mladkit.model.AdmobAdListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object BannerAdManager {
    fun init(listener: AdmobAdListener, refreshRateSec: Int) {}
    fun preloadBannerAds(context: Context, adUnitIds: List<String>, backgroundColor: Int, isOrientation: Boolean) {}
}

object NativeAdManager {
    /** One native ad slot: never ready here, and holding no ad. */
    class NativeAdLoader(val adUnitId: String) {
        val isAdReadyFlow: StateFlow<Boolean> = MutableStateFlow(false)
        val ad: NativeAd? = null
    }

    fun init(listener: AdmobAdListener) {}
    fun preloadNative(context: Context, adUnitIds: List<String>) {}
    fun getNativeAd(context: Context, adUnitId: String, options: NativeAdOptions) = NativeAdLoader(adUnitId)
    fun disposeAd(loader: NativeAdLoader) {}
}
