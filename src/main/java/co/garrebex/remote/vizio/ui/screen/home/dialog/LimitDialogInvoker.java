/*
 * Stores the arguments of either the limit interstitial dialog or the remote screen, so either
 * call can be repeated as a Function2 over a Composer and an Integer. The constructor used decides
 * kind and which concrete types sit in the loosely typed subscriptionModel, adModel and viewModel
 * fields, and invoke() casts them back for the matching call. Of the captured objects, only parent
 * has the same type, Function0, in both kinds.
 */
package co.garrebex.remote.vizio.ui.screen.home.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import co.garrebex.remote.vizio.base.BaseViewModel;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.vizio.data.remoteConfig.DialogLimit;
import co.garrebex.remote.vizio.ui.screen.remote.view.RemoteScreenKt;
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LimitDialogInvoker implements Function2<Composer, Integer, Unit> {
    // Selects which composable body invoke() runs
    public final int kind;
    public final Function0<Unit> parent;
    public final Object subscriptionModel;
    public final Object adModel;
    /**
     * Typed as BaseViewModel so it can hold a LimitAdViewModel for kind 0 and a RemoteViewModel
     * for kind 1.
     */
    public final BaseViewModel viewModel;
    public final int flagsA;
    public final int flagsB;

    public LimitDialogInvoker(Function0<Unit> parent, DialogLimit subscriptionModel, SubscriptionViewModel adModel, LimitAdViewModel viewModel, int flagsA, int flagsB) {
        this.kind = 0;
        this.parent = parent;
        this.subscriptionModel = subscriptionModel;
        this.adModel = adModel;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Unit invoke(Composer composer, Integer obj2) {
        // Each constructor sets kind together with the field types and all fields are final, so
        // the casts in each branch match what was stored.
        switch (this.kind) {
            case 0:
                // Restarts the dialog with its own arguments; obj2, the recomposer's force flag, is
                // not passed on, as in the compiler's restart lambdas.
                LimitInterstitialDialogKt.LimitInterstitialDialog(this.parent, (DialogLimit) this.subscriptionModel, (SubscriptionViewModel) this.adModel, (LimitAdViewModel) this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1), this.flagsB);
                return Unit.INSTANCE;
            default:
                // The argument order differs from kind 0: the NavHostController comes first and
                // parent second; flagsA again gets bit 0 set, so 2 becomes 3.
                RemoteScreenKt.RemoteScreen((NavHostController) this.subscriptionModel, this.parent, (Function0<Unit>) this.adModel, (RemoteViewModel) this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1), this.flagsB);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 stores a NavHostController in subscriptionModel, a Function0 in adModel and a RemoteViewModel in
     * viewModel; flagsA and flagsB pass through unchanged in both kinds.
     */
    public LimitDialogInvoker(NavHostController subscriptionModel, Function0<Unit> parent, Function0<Unit> adModel, RemoteViewModel viewModel, int flagsA, int flagsB) {
        this.kind = 1;
        this.subscriptionModel = subscriptionModel;
        this.parent = parent;
        this.adModel = adModel;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
