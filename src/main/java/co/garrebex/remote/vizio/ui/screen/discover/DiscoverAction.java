/*
 * Runs one of two no-argument DiscoverBottomSheet helpers on the captured DiscoverViewModel: kind
 * 0 calls lambda$14, and every other kind calls lambda$17. The helper's return value is passed
 * back unchanged.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

public final class DiscoverAction implements sb.a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final DiscoverViewModel viewModel;

    public DiscoverAction(DiscoverViewModel discoverViewModel, int kind) {
        this.kind = kind;
        this.viewModel = discoverViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DiscoverBottomSheetKt.DiscoverBottomSheet$lambda$14(this.viewModel);
            default:
                return DiscoverBottomSheetKt.DiscoverBottomSheet$lambda$17(this.viewModel);
        }
    }
}
