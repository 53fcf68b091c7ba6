/*
 * Adapts three single-argument dialog callbacks to the no-argument a_2 shape, and the kind the
 * caller supplies chooses which static body gets arg.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog;

import Y.b0_2;

import sb.a_2;

public final class DialogDisconnectInvoker implements a_2 {
    // Selects which dialog callback body invoke() runs
    public final int kind;
    public final b0_2 arg;

    public DialogDisconnectInvoker(b0_2 arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, for example 2, falls through to hideDialog.
        switch (this.kind) {
            case 0:
                return DialogDisconnectConfirmKt$DialogDisconnectConfirm$2.dismissDialog(this.arg);
            case 1:
                return DialogAllowKt.markDialogShown(this.arg);
            default:
                return DialogDisconnectConfirmKt.hideDialog(this.arg);
        }
    }
}
