/*
 * Captures the view model, activity, three state holders, a scope and a package list, and on
 * invoke passes them with its v_2 argument to invokeLazyColumnContent.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import F.v_2;

import Y.T0_2;
import Y.b0_2;

import android.app.Activity;

import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import java.util.List;

import sb.k;

import u2.o_2;

public final class SubscriptionNewListContent implements k {
    public final SubscriptionViewModel viewModel;
    public final Activity activity;
    public final T0_2 state;
    public final o_2 scope;
    public final List packages;
    public final T0_2 offerState;
    public final b0_2 selectedState;

    /**
     * All three state holders arrive as b0_2; state and offerState are stored under the T0_2 type
     * and cast back in invoke, so those casts hold for values set here.
     */
    public SubscriptionNewListContent(SubscriptionViewModel subscriptionViewModel, Activity activity, b0_2 composeBaseState, o_2 composer, List list, b0_2 composeBaseState2, b0_2 composeState) {
        this.viewModel = subscriptionViewModel;
        this.activity = activity;
        this.state = composeBaseState;
        this.scope = composer;
        this.packages = list;
        this.offerState = composeBaseState2;
        this.selectedState = composeState;
    }

    @Override
    public final Object invoke(Object obj) {
        v_2 LazyColumn = (v_2) obj;
        b0_2 state = (b0_2) this.state;
        b0_2 composeState = (b0_2) this.offerState;
        b0_2 composeState2 = this.selectedState;
        // The package list is passed on as the same reference it was given; nothing here copies
        // it.
        return SubscriptionScreenNewKt.invokeLazyColumnContent(this.viewModel, this.activity, state, this.scope, this.packages, composeState, composeState2, LazyColumn);
    }
}
