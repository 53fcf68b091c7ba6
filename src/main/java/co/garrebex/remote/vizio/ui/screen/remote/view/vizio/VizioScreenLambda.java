/*
 * Captures eleven values from the Vizio screen. For each RemoteKey passed to invoke, it hands them
 * all, plus that key, to VizioScreenKt.onRemoteKeyClick and returns its result as is. Unlike
 * VizioKeyLambda, it keeps state typed as b0_2, so only the four key holders need casting.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio;

import Y.T0_2;
import Y.b0_2;

import co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.vizio.data.model.RemoteKey;

import kotlinx.coroutines.CoroutineScope;

import sb.a_2;
import sb.k;

import u2.o_2;

public final class VizioScreenLambda implements k {
    public final CoroutineScope scope;
    public final b0_2 state;
    public final a_2 onAction;
    public final LimitTabViewModel limitTabModel;
    public final VizioViewModel viewModel;
    public final o_2 navigator;
    public final a_2 onKey;
    /**
     * The four key holders are typed T0_2 yet set only from b0_2 constructor arguments, so the
     * b0_2 casts in invoke always succeed.
     */
    public final T0_2 heldKey;
    public final T0_2 longPressKey;
    public final T0_2 doubleTapKey;
    public final T0_2 pressedKey;

    public VizioScreenLambda(CoroutineScope scope, b0_2 state, a_2 onAction, LimitTabViewModel limitTabModel, VizioViewModel viewModel, o_2 navigator, a_2 onKey, b0_2 heldKey, b0_2 longPressKey, b0_2 doubleTapKey, b0_2 pressedKey) {
        this.scope = scope;
        this.state = state;
        this.onAction = onAction;
        this.limitTabModel = limitTabModel;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.onKey = onKey;
        this.heldKey = heldKey;
        this.longPressKey = longPressKey;
        this.doubleTapKey = doubleTapKey;
        this.pressedKey = pressedKey;
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-RemoteKey argument fails here with ClassCastException before any captured value is
        // used.
        return invoke((RemoteKey) p1);
    }

    private Object invoke(RemoteKey key) {
        return VizioScreenKt.onRemoteKeyClick(this.scope, this.state, this.onAction, this.limitTabModel, this.viewModel, this.navigator, this.onKey, (b0_2) this.heldKey, (b0_2) this.longPressKey, (b0_2) this.doubleTapKey, (b0_2) this.pressedKey, key);
    }
}
