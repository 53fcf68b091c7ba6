/*
 * Zero-argument callback with two untyped slots whose meaning depends on kind. Kind 0 treats them
 * as a Context and a thunk passed to the go-to-app helper. Any other kind treats them as a
 * callback and a RemoteKey passed to the button click helper.
 */
package co.garrebex.remote.vizio.remotewidget;

import android.content.Context;

import co.garrebex.remote.vizio.data.model.RemoteKey;

public final class DualArgThunk implements sb.Function0 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public DualArgThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The casts run on each invoke, so a pair stored under the wrong kind fails with
                // ClassCastException only when invoked, not at construction.
                return RemoteWidgetOpt1Kt$PremiumView$1$1.gotoAppThenRun((Context) first, (sb.Function0) second);
            default:
                return RemoteWidgetOpt2Kt$ButtonWidget$1.invokeOnClick((sb.k) first, (RemoteKey) second);
        }
    }
}
