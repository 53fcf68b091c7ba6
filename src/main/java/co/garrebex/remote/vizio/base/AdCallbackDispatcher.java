/*
 * Routes one ad event to the handler chosen by type, passing the stored callback along with the
 * event value.
 */
package co.garrebex.remote.vizio.base;

import H0.t_2;

import co.garrebex.mladkit_core.model.AdDisplayStatus;
import co.garrebex.mladkit_core.model.AdRewardedItem;
import co.garrebex.remote.vizio.util.shimmer.Shimmer;

/**
 * {@code type} selects the handler; {@code callback} is the captured value
 * passed to it together with the event value.
 */
public final class AdCallbackDispatcher implements sb.k {

    public final int type;
    public final Object callback;

    public AdCallbackDispatcher(Object callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value) {
        // Types 0 to 5 cast callback to sb.k; types 0, 1, 2 and 5 take an AdDisplayStatus and
        // types 3 and 4 an AdRewardedItem. Any other type, negatives included, casts callback to
        // Shimmer instead. For example, type 6 with an sb.k callback fails with
        // ClassCastException.
        switch (type) {
            case 0:
                return MLAdKit$showRewardedAd$3$1.onRewardedStatus((sb.k) callback, (AdDisplayStatus) value);
            case 1:
                return MLAdKit.invokeInterstitial((sb.k) callback, (AdDisplayStatus) value);
            case 2:
                return MLAdKit.invokeForcedInterstitial((sb.k) callback, (AdDisplayStatus) value);
            case 3:
                return MLAdKit.invokeRewardEarned((sb.k) callback, (AdRewardedItem) value);
            case 4:
                return MLAdKit.invokeRewardItem((sb.k) callback, (AdRewardedItem) value);
            case 5:
                return MLAdKit.invokeAdStatus((sb.k) callback, (AdDisplayStatus) value);
            default:
                return NativeAdComponentKt.applyShimmer((Shimmer) callback, (t_2) value);
        }
    }
}
