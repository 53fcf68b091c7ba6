/*
 * Turns a two-argument call into a call to one of four recompose helpers, chosen by kind. Each
 * helper receives the stored content thunk and flags, plus the composer and the integer changed
 * flags taken from the call's arguments. Kinds 0 and 1 go to the two action-widget helpers and
 * kind 2 to the subscription header. Any other kind goes to the back-handler helper.
 */
package co.garrebex.remote.vizio.remotewidget;

import Y.Composer;

import co.garrebex.remote.vizio.ui.screen.subscription.view.SubscriptionScreenKt;
import co.garrebex.remote.vizio.util.BackHandlerKt;

public final class ComposableWrapper2 implements sb.Function2 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final sb.Function0 content;
    public final int flags;

    public ComposableWrapper2(int flags, int kind, sb.Function0 content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        // The second argument must be an Integer; null throws NullPointerException on unboxing and
        // any other type throws ClassCastException.
        int changedFlags = (Integer) changedObj;
        switch (kind) {
            case 0:
                return RemoteWidgetOpt1Kt.recomposeFirstActionWidget(content, flags, composer, changedFlags);
            case 1:
                return RemoteWidgetOpt1Kt.recomposeSecondActionWidget(content, flags, composer, changedFlags);
            case 2:
                return SubscriptionScreenKt.showSubscriptionHeader(content, flags, composer, changedFlags);
            // Any kind other than 0, 1 or 2, including negative values, ends up here.
            default:
                return BackHandlerKt.recomposeBackHandler(content, flags, composer, changedFlags);
        }
    }
}
