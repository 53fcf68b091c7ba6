/*
 * Holds a kind code and one untyped source, and invoke either restores through a subscription view
 * model or calls listSize on a list.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import java.util.List;

import sb.a_2;

public final class SubscriptionListAction implements a_2 {
    public final int kind;
    public final Object source;

    /**
     * Kind is the second argument; 0 needs a SubscriptionViewModel source, any other value a List.
     */
    public SubscriptionListAction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return SubscriptionScreenKt$SubscriptionScreen$3$1$3.restore((SubscriptionViewModel) obj);
            default:
                return SubscriptionScreenKt.listSize((List) obj);
        }
    }
}
