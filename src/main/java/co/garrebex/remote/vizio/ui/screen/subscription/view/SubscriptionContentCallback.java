/*
 * Acts as a Compose restart lambda for one of three subscription screens, calling it again with
 * the same navigation controller and view model and the composer it is given.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.view;

import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SubscriptionContentCallback implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final NavController scope;
    public final SubscriptionViewModel viewModel;
    public final int startIndex;
    public final int endIndex;

    /**
     * Kind is the last argument; i becomes startIndex and i2 becomes endIndex, and none of these
     * change after construction.
     */
    public SubscriptionContentCallback(NavController composer, SubscriptionViewModel subscriptionViewModel, int i, int i2, int i3) {
        this.kind = i3;
        this.scope = composer;
        this.viewModel = subscriptionViewModel;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public final Unit invoke(Composer $composer, Integer obj2) {
        int i = this.kind;
        NavController composer = this.scope;
        // Each restarts its screen: startIndex and endIndex are the call's changed and default
        // flags. Kinds 0 and 1 pick specific screens, and any other value falls through to
        // SubscriptionScreen.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.startIndex | 1);
        // The value handed on is startIndex with its lowest bit set and then passed through
        // updateChangedFlags; for example a startIndex of 4 becomes 5 before that call, while 5
        // stays 5.
        switch (i) {
            case 0:
                OldSubscriptionScreenKt.OldSubscriptionScreen(composer, this.viewModel, $composer, changed, this.endIndex);
                break;
            case 1:
                SubscriptionOfferScreenKt.SubscriptionOfferScreen(composer, this.viewModel, $composer, changed, this.endIndex);
                break;
            default:
                SubscriptionScreenKt.SubscriptionScreen(composer, this.viewModel, $composer, changed, this.endIndex);
        }
        return Unit.INSTANCE;
    }
}
