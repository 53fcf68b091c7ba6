/*
 * Captures a sheet state, a coroutine scope and a DiscoverViewModel for one of two no-argument
 * actions. The two constructors take the same three values in opposite order, and that order alone
 * sets kind: sheet state first gives 0, view model first gives 1. Both targets receive the values
 * as sheet state, scope, view model.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import S.c1_2;

import kotlinx.coroutines.CoroutineScope;

public final class DiscoverBottomSheetAction implements sb.a_2 {
    // Selects which lambda body this instance runs; set by the chosen constructor.
    public final int kind;
    public final c1_2 sheetState;
    public final CoroutineScope scope;
    public final DiscoverViewModel viewModel;

    public DiscoverBottomSheetAction(c1_2 sheetState, CoroutineScope coroutineScope, DiscoverViewModel discoverViewModel) {
        this.kind = 0;
        this.sheetState = sheetState;
        this.scope = coroutineScope;
        this.viewModel = discoverViewModel;
    }

    public DiscoverBottomSheetAction(DiscoverViewModel discoverViewModel, CoroutineScope coroutineScope, c1_2 sheetState) {
        this.kind = 1;
        this.viewModel = discoverViewModel;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DiscoverBottomSheetKt.DiscoverBottomSheet$lambda$16$lambda$15(this.sheetState, this.scope, this.viewModel);
            default:
                // Reached for kind 1, which only the view-model-first constructor sets.
                return DiscoverBottomSheetKt.onDisconnectDevice$lambda$21(this.sheetState, this.scope, this.viewModel);
        }
    }
}
