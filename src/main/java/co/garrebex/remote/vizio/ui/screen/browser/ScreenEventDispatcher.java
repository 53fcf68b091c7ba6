/*
 * Binds one b0_2 holder to a kind and, on invoke, passes that holder and the incoming value to one
 * of seven update functions. Kinds 0 and 1 take a String value and the rest take an r_2 value.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ButtonSamSungKt;
import co.garrebex.remote.vizio.ui.screen.remote.view.samsung.compose.ButtonVolSamSungKt;
import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.tab.VizioButtonKt;
import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeScreenKt;

import p0.r_2;

/**
 * Handler that updates a state holder from an input or focus event; {@code kind} selects the handler.
 */
public final class ScreenEventDispatcher implements sb.k {
    /**
     * 0 updateInputValue, 1 updatePinValue, 2 onFocusChanged, 3 onChUpFocusChanged, 4
     * onChDownFocusChanged, 5 onVolUpFocusChanged, and anything else onTextButtonFocusChanged.
     */
    public final int kind;
    public final b0_2 state;

    public ScreenEventDispatcher(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }
    @Override
    public final Object invoke(Object state) {
        switch (kind) {
            case 0:
                return WebBrowserScreenKt.updateInputValue(this.state, (String) state);
            case 1:
                return VerifyCodeScreenKt.updatePinValue(this.state, (String) state);
            case 2:
                return ButtonSamSungKt.onFocusChanged(this.state, (r_2) state);
            case 3:
                return ButtonVolSamSungKt.onChUpFocusChanged(this.state, (r_2) state);
            case 4:
                return ButtonVolSamSungKt.onChDownFocusChanged(this.state, (r_2) state);
            case 5:
                return ButtonVolSamSungKt.onVolUpFocusChanged(this.state, (r_2) state);
            default:
                return VizioButtonKt.onTextButtonFocusChanged(this.state, (r_2) state);
        }
    }
}
