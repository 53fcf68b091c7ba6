/*
 * Starts a subscription purchase from one of three screens, carrying the view model, the activity
 * and either a chosen package or a state holder as payload.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import Y.b0_2;

import android.app.Activity;

import co.garrebex.remote.vizio.data.subscription.SubscriptionPackage;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import sb.a_2;

public final class SubscriptionPurchaseAction implements a_2 {
    public final int kind;
    public final SubscriptionViewModel viewModel;
    public final Object payload;
    public final Activity activity;

    /**
     * Fixes kind at 2, so invoke takes the default branch and reads the payload as b0_2 for
     * purchaseSelectedPackage.
     */
    public SubscriptionPurchaseAction(SubscriptionViewModel subscriptionViewModel, Activity activity, b0_2 composeState) {
        kind = 2;
        viewModel = subscriptionViewModel;
        this.activity = activity;
        payload = composeState;
    }

    /**
     * Stores a package as payload for kinds 0 and 1, which cast it back to SubscriptionPackage;
     * kind 0 buys through the old screen, kind 1 through the offer screen.
     */
    public SubscriptionPurchaseAction(SubscriptionViewModel subscriptionViewModel, SubscriptionPackage subscriptionPackage, Activity activity, int i) {
        kind = i;
        viewModel = subscriptionViewModel;
        payload = subscriptionPackage;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    SubscriptionPackage it = (SubscriptionPackage) payload;
                    Activity activity = this.activity;
                    return OldSubscriptionScreenKt.purchaseSubscription(viewModel, activity, it);
                }
            case 1:
                {
                    SubscriptionPackage it2 = (SubscriptionPackage) payload;
                    Activity activity2 = this.activity;
                    return SubscriptionOfferScreenKt.purchasePackage(viewModel, activity2, it2);
                }
            default:
                // Here activity is the field, as no local shadows it in this branch.
                return SubscriptionScreenNewKt$SubscriptionScreenNew$3$1$1$1.purchaseSelectedPackage(viewModel, activity, (b0_2) payload);
        }
    }
}
