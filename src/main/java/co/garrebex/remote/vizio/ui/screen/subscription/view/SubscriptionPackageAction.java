/*
 * Pairs a scope and a state holder with a kind code, and invoke runs the matching close or
 * navigate-after-close handler of a subscription screen.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import Y.T0_2;
import Y.b0_2;

import sb.a_2;

import u2.o_2;

public final class SubscriptionPackageAction implements a_2 {
    public final int kind;
    public final o_2 scope;
    public final T0_2 state;

    public SubscriptionPackageAction(o_2 composer, T0_2 composeBaseState, int i) {
        kind = i;
        scope = composer;
        state = composeBaseState;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 pass scope first; any other kind passes the state first, cast to b0_2, so
        // it must hold a b0_2 there.
        switch (kind) {
            case 0:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$1.closeSubscription(scope, state);
            case 1:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$3.closeSubscription(scope, state);
            case 2:
                return SubscriptionScreenNewKt$SubscriptionScreenNew$3$1$1$1.handleCloseClick(scope, state);
            default:
                return OldSubscriptionScreenKt.navigateAfterClose((b0_2) state, scope);
        }
    }
}
