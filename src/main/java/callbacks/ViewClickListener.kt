/*
 * Routes a click to one of seven handlers chosen by onClickId, casting target to the type that
 * handler needs; id 4 ignores the clicked view and only calls cancel.
 */
package callbacks

import android.view.View

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.O6_2
import com.inmobi.media.k2_2
import com.inmobi.media.o8_2
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.core.ui.WatermarkImageButton

/**
 * Forwards clicks to [target], the handler being chosen by [onClickId].
 */
class ViewClickListener(
    val target: Any?,
    val onClickId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (onClickId) {
            0 -> O6_2.a(target as O6_2, v)

            1 -> k2_2.a(target as k2_2, v)

            2 -> o8_2.a(target as o8_2, v)

            3 -> MaxNativeAdView.b(target as MaxNativeAd, v)

            4 -> (target as com.facebook.internal.O_2).cancel()

            5 -> SmaatoSdkViewDelegate.b(target as SmaatoSdkViewDelegate, v)

            else -> WatermarkImageButton.a(target as WatermarkImageButton, v)
        }
    }
}
