/*
 * Holds a kind code and two untyped values, and invoke passes them to one of two setting-screen
 * handlers.
 */
package co.garrebex.remote.vizio.ui.screen.setting.view;

import Y.T0_2;
import Y.b0_2;

import sb.a_2;

import u2.o_2;

public final class SettingScreenAction implements a_2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SettingScreenAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        // Any kind other than 0 takes the navigation branch; target and argument must have the
        // types that branch casts to, or invoke throws ClassCastException.
        switch (i) {
            case 0:
                return SettingScreenKt$DialogRestore$2.resetDialogAndDone((b0_2) obj2, (a_2) obj);
            default:
                return SettingScreenKt$SettingScreen$4.navigateToSubscription((o_2) obj2, (T0_2) obj);
        }
    }
}
