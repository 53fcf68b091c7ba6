/*
 * Captures the navigator, callbacks, scope, two view models and three state holders. On each
 * invoke it forwards them, with the RemoteKey received, to VizioScreenKt.onDirectionKey and
 * returns that result unchanged.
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

public final class VizioKeyLambda implements k {
    public final o_2 navigator;
    public final a_2 onAction;
    /**
     * Declared as T0_2 but only ever assigned a b0_2 by the constructor, so the casts back to b0_2
     * in invoke cannot fail. The same holds for keyState and keyLabel.
     */
    public final T0_2 state;
    public final CoroutineScope scope;
    public final a_2 onClick;
    public final LimitTabViewModel limitTabModel;
    public final VizioViewModel viewModel;
    public final T0_2 keyState;
    public final T0_2 keyLabel;

    public VizioKeyLambda(o_2 navigator, a_2 onAction, b0_2 state, CoroutineScope scope, a_2 onClick, LimitTabViewModel limitTabModel, VizioViewModel viewModel, b0_2 keyState, b0_2 keyLabel) {
        this.navigator = navigator;
        this.onAction = onAction;
        this.state = state;
        this.scope = scope;
        this.onClick = onClick;
        this.limitTabModel = limitTabModel;
        this.viewModel = viewModel;
        this.keyState = keyState;
        this.keyLabel = keyLabel;
    }

    @Override
    public final Object invoke(Object p1) {
        // Throws ClassCastException if the argument is not a RemoteKey. A null argument passes the
        // cast and reaches onDirectionKey as null.
        return invoke((RemoteKey) p1);
    }

    private Object invoke(RemoteKey key) {
        return VizioScreenKt.onDirectionKey(this.navigator, this.onAction, (b0_2) this.state, this.scope, this.onClick, this.limitTabModel, this.viewModel, (b0_2) this.keyState, (b0_2) this.keyLabel, key);
    }
}
