/*
 * Pairs a coroutine scope with a sheet state for one of two helpers on different screens: kind 0
 * runs a DiscoverBottomSheet helper, and any other kind runs a HomeScreenInternal helper. Both
 * helpers receive the scope first and then the sheet state, although the constructor takes the
 * sheet state before the scope.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import S.c1_2;

import co.garrebex.remote.vizio.ui.screen.home.HomeScreenKt;

import kotlinx.coroutines.CoroutineScope;

public final class DiscoverScopedAction implements sb.a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final CoroutineScope scope;
    public final c1_2 sheetState;

    public DiscoverScopedAction(int kind, c1_2 sheetState, CoroutineScope coroutineScope) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DiscoverBottomSheetKt.DiscoverBottomSheet$lambda$13$lambda$6(this.scope, this.sheetState);
            default:
                return HomeScreenKt.HomeScreenInternal$lambda$2(this.scope, this.sheetState);
        }
    }
}
