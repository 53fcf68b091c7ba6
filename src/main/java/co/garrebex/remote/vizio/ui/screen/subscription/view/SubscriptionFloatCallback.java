package co.garrebex.remote.vizio.ui.screen.subscription.view;

import sb.k;

public final class SubscriptionFloatCallback implements k {
    @Override
    public final Object invoke(Object obj) {
        // obj must be a Float, or this cast throws ClassCastException.
        return SubscriptionScreenKt.noopFooterSize((Float) obj);
    }
}
