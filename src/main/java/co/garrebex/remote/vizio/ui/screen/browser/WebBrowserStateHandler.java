/*
 * Captures a holder and three further values through one of two constructors, each fixing kind,
 * and on invoke forwards them with the single argument to onInputKeyboardAction or
 * onPermissionResult. The generic field names do not match what kind 0 stores, so the casts in
 * invoke must follow each constructor's slot use.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import K0.Y0_2;

import N.Z_2;

import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.cast.main.view.CastScreenKt;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import p0.f_2;

/**
 * One-argument handler; the constructor used decides which handler is called.
 */
public final class WebBrowserStateHandler implements sb.k {
    public final int kind;
    public final b0_2 state;
    public final Object callback;
    public final Object scope;
    public final Object extras;

    /**
     * For kind 0, callback holds the sb.k, scope holds the keyboard controller and extras holds
     * the sender.
     */
    public WebBrowserStateHandler(b0_2 state, Y0_2 keyboardController, f_2 sender, sb.k function1) {
        this.kind = 0;
        this.callback = function1;
        this.state = state;
        this.scope = keyboardController;
        this.extras = sender;
    }

    /**
     * For kind 1, callback holds a second b0_2, scope the CoroutineScope and extras the Map.
     */
    public WebBrowserStateHandler(b0_2 state, b0_2 composeState, CoroutineScope coroutineScope, Map map) {
        this.kind = 1;
        this.state = state;
        this.callback = composeState;
        this.scope = coroutineScope;
        this.extras = map;
    }

    @Override
    public final Object invoke(Object recompositions) {
        switch (kind) {
            case 0:
                f_2 sender = (f_2) this.extras;
                Z_2 recompositions3 = (Z_2) recompositions;
                sb.k recompositions2 = (sb.k) this.callback;
                return WebBrowserScreenKt.onInputKeyboardAction(state, recompositions2, (Y0_2) this.scope, sender, recompositions3);
            default:
                // The argument is unboxed as a Boolean, so a null or non-Boolean value throws
                // before onPermissionResult runs.
                boolean recompositions1 = ((Boolean) recompositions).booleanValue();
                return CastScreenKt.onPermissionResult(state, (b0_2) this.callback, (CoroutineScope) this.scope, (Map) this.extras, recompositions1);
        }
    }
}
