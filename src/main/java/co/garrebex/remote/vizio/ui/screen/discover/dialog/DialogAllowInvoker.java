/*
 * Wraps one of two dialog callbacks as a no-argument a_2. The constructor used fixes kind, and
 * invoke() passes arg and action to the matching static body.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog;

import Y.b0_2;

import sb.a_2;

public final class DialogAllowInvoker implements a_2 {
    // Selects which dialog callback body invoke() runs
    public final int kind;
    public final b0_2 arg;
    public final a_2 action;

    public DialogAllowInvoker(b0_2 arg, a_2 action) {
        this.kind = 0;
        this.arg = arg;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DialogAllowKt$DialogAllow$2.dismissAndGotIt(this.arg, this.action);
            default:
                return DialogDisconnectConfirmKt$DialogDisconnectConfirm$2.confirmConnect(this.arg, this.action);
        }
    }

    /**
     * Only the swapped parameter order sets kind 1, so invoke() takes the confirmConnect path.
     */
    public DialogAllowInvoker(a_2 action, b0_2 arg) {
        this.kind = 1;
        this.action = action;
        this.arg = arg;
    }
}
