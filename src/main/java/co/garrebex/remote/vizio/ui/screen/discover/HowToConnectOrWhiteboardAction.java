/*
 * Forwards a two-argument call to one of two bottom sheet helpers, adding the captured sheet
 * state, callback and changed value. The first argument is cast to o_2 and the second is unboxed
 * from Integer. Kind 0 runs the HowToConnectBottomSheet helper, and any other kind runs the
 * WhiteboardOnboardingBottomSheet helper.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import S.c1_2;

import Y.o_2;

import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardOnboardingBottomSheetKt;

import sb.n_2;

public final class HowToConnectOrWhiteboardAction implements n_2 {
    // Selects which bottom sheet body this instance runs.
    public final int kind;
    public final c1_2 sheetState;
    public final sb.a_2 callback;
    public final int changed;

    public HowToConnectOrWhiteboardAction(c1_2 sheetState, sb.a_2 callback, int changed, int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;
        o_2 composer = (o_2) composerValue;
        // A null second argument throws NullPointerException here during unboxing, before either
        // helper runs.
        int intValue = (Integer) changedValue;
        switch (kind) {
            case 0:
                return HowToConnectBottomSheetKt.HowToConnectBottomSheet$lambda$9$lambda$7(this.sheetState, this.callback, this.changed, composer, intValue);
            default:
                return WhiteboardOnboardingBottomSheetKt.WhiteboardOnboardingBottomSheet$lambda$5(this.sheetState, this.callback, this.changed, composer, intValue);
        }
    }
}
