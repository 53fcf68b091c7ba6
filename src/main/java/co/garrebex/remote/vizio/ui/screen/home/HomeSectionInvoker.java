/*
 * Wraps nine state-changing home screen callbacks as one no-argument a_2 type. The constructor's
 * kind picks the body, and each body gets the single stored state holder. The bodies cover the
 * limit dialog, the discover sheet opened from several tabs, and flag, visibility and tab-count
 * updates.
 */
package co.garrebex.remote.vizio.ui.screen.home;

import Y.T0_2;
import Y.b0_2;

import sb.a_2;

public final class HomeSectionInvoker implements a_2 {
    // Selects which state-update body invoke() runs
    public final int kind;
    public final T0_2 tabCount;

    public HomeSectionInvoker(b0_2 tabCount, int kind) {
        this.kind = kind;
        this.tabCount = tabCount;
    }

    @Override
    public final Object invoke() {
        // The field is declared T0_2, but every branch casts it to b0_2, which holds because the
        // constructor only accepts a b0_2; kind 8 or any unlisted value ends in getTabCount.
        switch (this.kind) {
            case 0:
                return HomeScreenKt$HomeScreen$7$1$1$1$1.showLimitDialog$lambda$1((b0_2) this.tabCount);
            case 1:
                return HomeScreenKt$HomeScreen$8$1$1.setStateTrue((b0_2) this.tabCount);
            case 2:
                return HomeScreenKt$HomeScreen$8$1$1.showDiscoverSheetFromCast$lambda$4((b0_2) this.tabCount);
            case 3:
                return HomeScreenKt$HomeScreen$8$1$1.showDiscoverSheetFromRemote$lambda$6((b0_2) this.tabCount);
            case 4:
                return HomeScreenKt$HomeScreen$8$1$1.showDiscoverSheetFromChannel$lambda$2((b0_2) this.tabCount);
            case 5:
                return HomeScreenKt$HomeScreen$8$1$1.showDiscoverSheetFromSettings$lambda$5((b0_2) this.tabCount);
            case 6:
                return HomeScreenKt.clearFlag$lambda$1((b0_2) this.tabCount);
            case 7:
                return HomeScreenKt.setHowToConnectVisible$lambda$1((b0_2) this.tabCount);
            default:
                return HomeScreenKt.getTabCount$lambda$0((b0_2) this.tabCount);
        }
    }
}
