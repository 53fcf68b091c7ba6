package co.garrebex.remote.vizio.ui.screen.subscription.view;

import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import sb.n_2;

public final class SubscriptionContentCallback implements n_2 {
    public final int kind;
    public final u2.o_2 scope;
    public final SubscriptionViewModel viewModel;
    public final int startIndex;
    public final int endIndex;

    /**
     * The constructor takes startIndex, endIndex, then kind, so kind is the last int argument and
     * not the first.
     */
    public SubscriptionContentCallback(u2.o_2 composer, SubscriptionViewModel subscriptionViewModel, int i, int i2, int i3) {
        this.kind = i3;
        this.scope = composer;
        this.viewModel = subscriptionViewModel;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        u2.o_2 composer = this.scope;
        Y.o_2 $composer = (Y.o_2) obj;
        int intValue = (Integer) obj2;
        // Kinds 0 and 1 pick specific screens, and any other value falls through to
        // showSubscriptionScreen.
        switch (i) {
            case 0:
                return OldSubscriptionScreenKt.recomposeOldSubscriptionScreen(composer, this.viewModel, this.startIndex, this.endIndex, $composer, intValue);
            case 1:
                return SubscriptionOfferScreenKt.composeSubscriptionOfferScreen(composer, this.viewModel, this.startIndex, this.endIndex, $composer, intValue);
            default:
                return SubscriptionScreenKt.showSubscriptionScreen(composer, this.viewModel, this.startIndex, this.endIndex, $composer, intValue);
        }
    }
}
