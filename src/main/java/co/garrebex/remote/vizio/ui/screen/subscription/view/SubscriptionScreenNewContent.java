/*
 * Captures a context, a shimmer, three state holders, a scope, the subscription view model and an
 * activity, then on invoke passes them with its v_2 argument to populatePackages.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import F.v_2;

import Y.T0_2;
import Y.b0_2;

import android.app.Activity;
import android.content.Context;

import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;
import co.garrebex.remote.vizio.util.shimmer.Shimmer;

import sb.k;

import u2.o_2;

public final class SubscriptionScreenNewContent implements k {
    public final Shimmer shimmer;
    public final Context context;
    public final T0_2 state;
    public final o_2 scope;
    public final T0_2 payload;
    public final SubscriptionViewModel viewModel;
    public final b0_2 selectedState;
    public final Activity activity;

    /**
     * Constructor order differs from field order: the first state argument becomes state, the
     * second payload and the third selectedState.
     */
    public SubscriptionScreenNewContent(Context context, Shimmer shimmer, b0_2 composeState, o_2 composer, b0_2 composeState2, SubscriptionViewModel subscriptionViewModel, Activity activity, b0_2 composeState3) {
        this.context = context;
        this.shimmer = shimmer;
        this.state = composeState;
        this.scope = composer;
        this.payload = composeState2;
        this.viewModel = subscriptionViewModel;
        this.activity = activity;
        this.selectedState = composeState3;
    }

    @Override
    public final Object invoke(Object obj) {
        v_2 LazyColumn = (v_2) obj;
        // state and payload arrive as b0_2 but are kept as T0_2, so casting them back here holds
        // for values set by the constructor; selectedState needs no cast.
        b0_2 state = (b0_2) this.state;
        b0_2 composeState = (b0_2) this.payload;
        SubscriptionViewModel subscriptionViewModel = this.viewModel;
        return SubscriptionScreenKt.populatePackages(this.context, this.shimmer, state, this.scope, composeState, subscriptionViewModel, this.activity, this.selectedState, LazyColumn);
    }
}
