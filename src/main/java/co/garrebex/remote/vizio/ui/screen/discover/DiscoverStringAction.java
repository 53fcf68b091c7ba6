/*
 * Casts its one argument to String and passes it, with the captured DiscoverViewModel, to
 * DiscoverBottomSheet$lambda$12 for kind 0 or to the view model's onConnectionError$lambda$6 for
 * any other kind. A non-String argument fails with ClassCastException.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import sb.k;

public final class DiscoverStringAction implements k {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final DiscoverViewModel viewModel;

    public DiscoverStringAction(DiscoverViewModel discoverViewModel, int kind) {
        this.kind = kind;
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return DiscoverBottomSheetKt.DiscoverBottomSheet$lambda$12(this.viewModel, (String) obj);
            default:
                return DiscoverViewModel.onConnectionError$lambda$6(this.viewModel, (String) obj);
        }
    }
}
