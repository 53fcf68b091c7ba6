/*
 * Stateless handler that casts each value to AdDisplayStatus and forwards it to the app-open
 * status callback.
 */
package co.garrebex.remote.vizio.base;

import co.garrebex.mladkit_core.model.AdDisplayStatus;

public final class AppOpenAdsStatusHandler implements sb.k {

    @Override
    public final Object invoke(Object status) {
        return MLAdKit$showAppOpenAds$1.onAppOpenStatus((AdDisplayStatus) status);
    }
}
