/*
 * Single sb.k implementation shared by several unrelated call sites. Each site picks a branch with
 * __phase and stores up to three captured values in first, second and third. invoke casts those
 * values and the incoming one to the types its branch expects, then returns whatever the target
 * function returns. A type mismatch throws ClassCastException.
 */
package co.garrebex.remote.vizio.base;

import Y.Y_2;
import Y.b0_2;

import android.content.Context;

import co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoScreenKt;
import co.garrebex.remote.vizio.util.TextAutoScaleKt;

import com.google.android.gms.ads.nativead.NativeAd;

import t0.c_2;

import w3.f_2;

/**
 * Each call site only differs by __phase and captured values.
 */
public final class NativeAdLambda implements sb.k {

    public final int __phase;
    public final Object first;
    public final Object second;
    public final Object third;

    public NativeAdLambda(Object first,
                          Object second, Object third, int __phase) {
        this.__phase = __phase;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        // Phases 0 and 3 have the same shape but use different NativeAdComponentKt and
        // NativeAdBuilderConfig classes, one from this package and one from
        // co.garrebex.mladkit.component. A config of the wrong kind fails at its cast.
        switch (__phase) {
            case 0: {
                NativeAd nativeAd = (NativeAd) this.third;
                Context context = (Context) value;
                return NativeAdComponentKt.createNativeAdView(
                    (Context) this.first, (co.garrebex.remote.vizio.base.NativeAdBuilderConfig) this.second,
                    nativeAd, context);
            }
            case 1: {
                // Unboxing a null value throws NullPointerException.
                float position = (Float) value;
                return CastVideoScreenKt.onTrackSeek(
                    (sb.k) this.first, (Long) this.second, (Y_2) this.third, position);
            }
            case 2: {
                b0_2 secondState = (b0_2) this.third;
                c_2 layout = (c_2) value;
                return TextAutoScaleKt.handleTextLayout(
                    (sb.k) this.first, (b0_2) this.second, secondState, layout);
            }
            case 3: {
                NativeAd nativeAd = (NativeAd) this.third;
                Context context = (Context) value;
                return co.garrebex.mladkit.component.NativeAdComponentKt.createNativeAdView(
                    (Context) this.first, (co.garrebex.mladkit.component.NativeAdBuilderConfig) this.second,
                    nativeAd, context);
            }
            // Any phase outside 0 to 3 lands here. An f_2 value is rebuilt around first. An e_2
            // value is rebuilt around second when its b.c is a G3.l_2, and around third otherwise,
            // keeping b. A null captured value, or any other kind of result, leaves the value
            // returned unchanged.
            default: {
                w3.h_2 result = (w3.h_2) value;
                if (result instanceof f_2) {
                    w0.b_2 factory = (w0.b_2) this.first;
                    if (factory != null) {
                        result = new f_2(factory);
                    }
                } else if (result instanceof w3.e_2) {
                    w3.e_2 errorResult = (w3.e_2) result;
                    G3.e_2 req = errorResult.b;
                    if (req.c instanceof G3.l_2) {
                        w0.b_2 modifiedLaunchFactory = (w0.b_2) this.second;
                        if (modifiedLaunchFactory != null) {
                            result = new w3.e_2(modifiedLaunchFactory, req);
                        }
                    } else {
                        w0.b_2 modifiedInitFactory = (w0.b_2) this.third;
                        if (modifiedInitFactory != null) {
                            result = new w3.e_2(modifiedInitFactory, req);
                        }
                    }
                }
                return result;
            }
        }
    }
}
