package co.garrebex.remote.vizio.ui.screen.home.dialog;

import Y.o_2;

import co.garrebex.remote.vizio.base.BaseViewModel;
import co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.vizio.data.remoteConfig.DialogLimit;
import co.garrebex.remote.vizio.ui.screen.remote.view.RemoteScreenKt;
import co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel;
import co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import sb.a_2;
import sb.n_2;

/**
 * subscriptionModel and adModel are Object so the same fields can hold different types per kind.
 */
public final class LimitDialogInvoker implements n_2 {
    // Selects which composable body invoke() runs
    public final int kind;
    public final a_2 parent;
    public final Object subscriptionModel;
    public final Object adModel;
    public final BaseViewModel viewModel;
    public final int flagsA;
    public final int flagsB;

    /**
     * Kind 0 stores a DialogLimit, SubscriptionViewModel and LimitAdViewModel; invoke casts them
     * back to exactly these types.
     */
    public LimitDialogInvoker(a_2 parent, DialogLimit subscriptionModel, SubscriptionViewModel adModel, LimitAdViewModel viewModel, int flagsA, int flagsB) {
        this.kind = 0;
        this.parent = parent;
        this.subscriptionModel = subscriptionModel;
        this.adModel = adModel;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    o_2 composer = (o_2) obj;
                    // obj2 must be a non-null Integer; unboxing null throws NullPointerException.
                    int intValue = (Integer) obj2;
                    return LimitInterstitialDialogKt.invokeLimitInterstitialDialog(this.parent, (DialogLimit) this.subscriptionModel, (SubscriptionViewModel) this.adModel, (LimitAdViewModel) this.viewModel, this.flagsA, this.flagsB, composer, intValue);
                }
            default:
                {
                    o_2 composer = (o_2) obj;
                    int intValue = (Integer) obj2;
                    return RemoteScreenKt.restartRemoteScreen((u2.o_2) this.subscriptionModel, this.parent, (a_2) this.adModel, (RemoteViewModel) this.viewModel, this.flagsA, this.flagsB, composer, intValue);
                }
        }
    }

    /**
     * Kind 1 stores a u2.o_2 in subscriptionModel, an a_2 in adModel and a RemoteViewModel in
     * viewModel; flagsA and flagsB pass through unchanged in both kinds.
     */
    public LimitDialogInvoker(u2.o_2 subscriptionModel, a_2 parent, a_2 adModel, RemoteViewModel viewModel, int flagsA, int flagsB) {
        this.kind = 1;
        this.subscriptionModel = subscriptionModel;
        this.parent = parent;
        this.adModel = adModel;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
