/*
 * Captures four values and forwards them, with its one argument cast to Z_2, to
 * onSearchKeyboardAction, returning that call's result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import K0.Y0_2;

import N.Z_2;

import Y.b0_2;

import p0.f_2;

import sb.Function1;

// Passes its argument with the captured values to onSearchKeyboardAction
public final class CastImageOnlineScreenAdapter implements Function1 {

    public final b0_2 state;
    public final Function1 callback;
    public final Y0_2 handle;

    public final f_2 provider;

    /**
     * The callback comes last here but second in the call: new CastImageOnlineScreenAdapter(s, h,
     * p, c) calls onSearchKeyboardAction(s, c, h, p, arg).
     */
    public CastImageOnlineScreenAdapter(b0_2 state, Y0_2 handle, f_2 provider, Function1 callback) {
        this.state = state;
        this.callback = callback;
        this.handle = handle;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object p0) {
        return CastImageOnlineScreenKt.onSearchKeyboardAction(
            state, callback, handle, provider, (Z_2) p0);
    }
}
