/*
 * Wraps a b0_2 holder and, when invoked with no arguments, passes it to one of two functions and
 * returns the result.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.setting.view.SettingScreenKt;

/**
 * No-argument action on a state holder; {@code kind} selects the handler.
 */
public final class StateSupplier implements sb.a_2 {
    public final int kind;
    public final b0_2 state;

    public StateSupplier(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Kind 0 calls webViewPageState; every other value, negatives included, calls
        // ignoreDialogState.
        switch (kind) {
            case 0:
                return WebViewPageKt.webViewPageState(state);
            default:
                return SettingScreenKt.ignoreDialogState(state);
        }
    }
}
