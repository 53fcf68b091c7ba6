/*
 * Handles visibility events from an impression tracker for a NativeAd. When the view becomes
 * visible, it sends commands to the ad's presenter and signals the impression. When the view
 * becomes invisible, it logs a metric once per ad, guarded by the ad's isInvisibleLogged flag.
 */
package com.vungle.ads

import android.view.View
import com.vungle.ads.internal.V
import com.vungle.ads.internal.protos.n_2
import com.vungle.ads.internal.util.Logger

public class t0_2(private val nativeAd: NativeAd) : V {
    override fun onImpression(view: View?) {
        Logger.d("NativeAd", "ImpressionTracker checked the native ad view become visible.")
        val ad = nativeAd
        if (ad.presenter != null) {
            ad.presenter?.processCommand("videoViewed")
        }
        // The presenter gets videoViewed first, then the tpat checkpoint, then onImpression; with
        // a null presenter each step is skipped.
        nativeAd.presenter?.processCommand("tpat", "checkpoint.0")
        nativeAd.presenter?.onImpression()
    }

    override fun onViewInvisible(view: View?) {
        // Only the first invisible event is logged
        if (!nativeAd.isInvisibleLogged.getAndSet(true)) {
            Logger.d("NativeAd", "ImpressionTracker checked the native ad view invisible on play.")
            AnalyticsClient.logMetric(
                d1_2(n_2.VIEW_NOT_VISIBLE_ON_PLAY), nativeAd.logEntry
            )
        }
    }
}
