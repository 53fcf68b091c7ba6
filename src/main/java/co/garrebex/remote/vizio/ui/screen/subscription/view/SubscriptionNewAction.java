/*
 * Forwards each invoke to onEmptyAction; holding no fields, every instance behaves the same.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import sb.a_2;

public final class SubscriptionNewAction implements a_2 {
    @Override
    public final Object invoke() {
        return SubscriptionScreenNewKt$SubscriptionScreenNew$3$1$1$1.onEmptyAction();
    }
}
