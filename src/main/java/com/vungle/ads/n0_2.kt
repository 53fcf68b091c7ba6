/*
 * Turns presenter lifecycle callbacks for a NativeAd into listener calls, ad state changes and
 * timed analytics metrics. Listener calls are handed to ThreadUtil.runOnUiThread, while the state
 * changes and metric logging run on the calling thread. The metrics form a chain: onAdStart ends
 * validationToPresent and starts presentToDisplay, onAdImpression ends that and starts
 * displayToClick, and onAdClick ends displayToClick. Each interval is only meaningful when the
 * callbacks arrive in that order.
 */
package com.vungle.ads

import com.vungle.ads.internal.g_2
import com.vungle.ads.internal.presenter.c_2
import com.vungle.ads.internal.util.ThreadUtil

public class n0_2(private val nativeAd: NativeAd) : c_2 {
    /**
     * Every dispatch helper reads adListener when it runs, so a null listener turns the callback
     * into a no-op.
     */
    private fun dispatchAdClick(ad: NativeAd) {
        ad.adListener?.onAdClicked(ad)
    }

    private fun dispatchAdEnd(ad: NativeAd) {
        ad.adListener?.onAdEnd(ad)
    }

    private fun dispatchAdImpression(ad: NativeAd) {
        ad.adListener?.onAdImpression(ad)
    }

    private fun dispatchAdLeftApplication(ad: NativeAd) {
        ad.adListener?.onAdLeftApplication(ad)
    }

    private fun dispatchAdStart(ad: NativeAd) {
        ad.adListener?.onAdStart(ad)
    }

    private fun dispatchFailure(ad: NativeAd, error: VungleError) {
        ad.adListener?.onAdFailedToPlay(ad, error)
    }

    override fun onAdClick(message: String?) {
        ThreadUtil.runOnUiThread { dispatchAdClick(nativeAd) }
        nativeAd.displayToClickMetric.markEnd()
        AnalyticsClient.logMetric(nativeAd.displayToClickMetric, nativeAd.logEntry)
    }

    override fun onAdEnd(message: String?) {
        // The state is set before the listener hand-off, so listener code that reads the state
        // already sees FINISHED.
        nativeAd.adInternal.setAdState(g_2.FINISHED)
        ThreadUtil.runOnUiThread { dispatchAdEnd(nativeAd) }
        nativeAd.showToCloseMetric.markEnd()
        AnalyticsClient.logMetric(nativeAd.showToCloseMetric, nativeAd.logEntry)
    }

    override fun onAdImpression(message: String?) {
        ThreadUtil.runOnUiThread { dispatchAdImpression(nativeAd) }
        nativeAd.presentToDisplayMetric.markEnd()
        AnalyticsClient.logMetric(nativeAd.presentToDisplayMetric, nativeAd.logEntry)
        // The click timer starts at the impression, so the logged click metric measures time from
        // display to click.
        nativeAd.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(message: String?) {
        ThreadUtil.runOnUiThread { dispatchAdLeftApplication(nativeAd) }
        AnalyticsClient.logMetric(nativeAd.leaveApplicationMetric, nativeAd.logEntry)
    }

    override fun onAdRewarded(message: String?) {
    }

    override fun onAdStart(message: String?) {
        nativeAd.adInternal.setAdState(g_2.PLAYING)
        // The session depth counter goes up once for each ad start.
        nativeAd.signalManager.increaseSessionDepthCounter()
        nativeAd.adInternal.validationToPresentMetric.markEnd()
        AnalyticsClient.logMetric(nativeAd.adInternal.validationToPresentMetric, nativeAd.logEntry)
        nativeAd.presentToDisplayMetric.markStart()
        // The listener is notified only after the state, counter and metrics have been updated.
        ThreadUtil.runOnUiThread { dispatchAdStart(nativeAd) }
    }

    override fun onFailure(error: VungleError) {
        val ad = nativeAd
        ad.adInternal.setAdState(g_2.ERROR)
        ThreadUtil.runOnUiThread { dispatchFailure(nativeAd, error) }
        nativeAd.showToFailMetric.markEnd()
        // The error code is passed as a string with the metric, so failures can be told apart in
        // analytics.
        AnalyticsClient.logMetric(
            nativeAd.showToFailMetric, nativeAd.logEntry, error.getCode().toString()
        )
    }
}
