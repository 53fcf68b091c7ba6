/*
 * Captures a kind, the subscription view model, a scope and two state holders, and on invoke hands
 * all of them with its v_2 argument to lazyColumnContent, which receives the kind rather than this
 * class branching on it.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import F.v_2;

import Y.T0_2;
import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import sb.k;

import u2.o_2;

public final class SubscriptionOfferContent implements k {
    public final T0_2 dialogState;
    public final o_2 scope;
    public final T0_2 state;
    public final SubscriptionViewModel viewModel;
    public final int kind;

    /**
     * Both state arguments arrive as b0_2 and are stored as T0_2; invoke casts them back, so those
     * casts hold for values set here. The fourth argument becomes state and the fifth dialogState.
     */
    public SubscriptionOfferContent(int i, SubscriptionViewModel subscriptionViewModel, o_2 composer, b0_2 composeState, b0_2 composeState2) {
        this.kind = i;
        this.viewModel = subscriptionViewModel;
        this.scope = composer;
        this.state = composeState;
        this.dialogState = composeState2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        SubscriptionViewModel subscriptionViewModel = this.viewModel;
        o_2 composer = this.scope;
        LazyColumnHolder: ;
        v_2 LazyColumn = (v_2) obj;
        b0_2 composeBaseState = (b0_2) this.state;
        b0_2 composeBaseState2 = (b0_2) this.dialogState;
        return SubscriptionOfferScreenKt.lazyColumnContent(i, subscriptionViewModel, composer, composeBaseState, composeBaseState2, LazyColumn);
    }
}
