/*
 * Wraps another a_2 with a kind code; invoke hands it to one of four SubscriptionScreenKt helpers
 * for dismiss, header close, bottom callback or bottom restore.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import sb.a_2;

public final class SubscriptionScreenAction implements a_2 {
    public final int kind;
    public final a_2 action;

    /**
     * Kind is the second argument, and any value other than 0, 1 or 2 selects the restore helper.
     */
    public SubscriptionScreenAction(a_2 function0, int i) {
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionScreenKt.invokeDismiss(this.action);
            case 1:
                return SubscriptionScreenKt.invokeHeaderClose(this.action);
            case 2:
                return SubscriptionScreenKt.invokeBottomCallback(this.action);
            default:
                return SubscriptionScreenKt.invokeBottomRestore(this.action);
        }
    }
}
