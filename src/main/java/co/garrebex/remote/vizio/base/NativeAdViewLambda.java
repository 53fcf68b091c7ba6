/*
 * sb.k whose only state is the two captured ads; it casts the value to View and passes it with the
 * captured NativeAd and CNativeAd to NativeAdComponentKt.disposeNativeAd, returning that call's
 * result.
 */
package co.garrebex.remote.vizio.base;

import android.view.View;

import co.garrebex.mladkit.manager.CNativeAd;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdViewLambda implements sb.k {

    public final NativeAd platformAd;
    public final CNativeAd nativeAd;

    public NativeAdViewLambda(CNativeAd nativeAd,
                               NativeAd platformAd) {
        this.platformAd = platformAd;
        this.nativeAd = nativeAd;
    }

    @Override
    public final Object invoke(Object value) {
        View view = (View) value;
        return NativeAdComponentKt.disposeNativeAd(platformAd, nativeAd, view);
    }
}
