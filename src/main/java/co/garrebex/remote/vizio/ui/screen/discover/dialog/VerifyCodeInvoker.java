/*
 * Turns one of two value-change handlers into a one-argument k: invoke() casts the incoming value
 * to String and passes it, with the stored index and callback, to the body that kind selects.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog;

import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeScreenKt;

import sb.k;

public final class VerifyCodeInvoker implements k {
    // Selects which value-change body invoke() runs
    public final int kind;
    public final int index;
    public final k callback;

    public VerifyCodeInvoker(int index, int kind, k callback) {
        this.kind = kind;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return VerifyCodeBottomSheetKt.invokeDecoratedTextFieldValueChange$lambda$6(this.index, this.callback, (String) obj);
            default:
                // Any kind other than 0 goes to the full screen's handler.
                return VerifyCodeScreenKt.filterPinInputLength(this.index, this.callback, (String) obj);
        }
    }
}
