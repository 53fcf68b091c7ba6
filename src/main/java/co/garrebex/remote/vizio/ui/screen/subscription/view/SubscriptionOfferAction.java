/*
 * Wraps a scope with a kind code; invoke either navigates on to the subscription screen for kind 0
 * or closes the offer screen for any other kind.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import sb.a_2;

import u2.o_2;

public final class SubscriptionOfferAction implements a_2 {
    public final int kind;
    public final o_2 scope;

    /**
     * Kind comes last.
     */
    public SubscriptionOfferAction(o_2 composer, int i) {
        this.kind = i;
        this.scope = composer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionOfferScreenKt$SubscriptionOfferScreen$3$1$1$1.navigateToSubscriptionScreen(this.scope);
            default:
                return SubscriptionOfferScreenKt.closeScreen(this.scope);
        }
    }
}
