/*
 * Carries a splash view model and a flag into one of two splash handlers chosen by kind.
 */
package co.garrebex.remote.vizio.ui.screen.splash.viewmodel;

import co.garrebex.mladkit_core.model.AdDisplayStatus;

import sb.k;

public final class SplashInitCallback implements k {
    public final int kind;
    public final SplashViewModel viewModel;
    public final boolean flag;

    /**
     * Kind comes last here; 0 selects the error handler and any other value the ad-status handler,
     * so the argument must be an Exception or an AdDisplayStatus accordingly.
     */
    public SplashInitCallback(SplashViewModel splashViewModel, boolean z, int i) {
        this.kind = i;
        this.viewModel = splashViewModel;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = this.flag;
                Exception it = (Exception) obj;
                return SplashViewModel$initSplash$1.handleInitError(this.viewModel, z, it);
            default:
                boolean z2 = this.flag;
                AdDisplayStatus status = (AdDisplayStatus) obj;
                return SplashViewModel$initSplash$1$1$1$1.handleAdStatus(this.viewModel, z2, status);
        }
    }
}
