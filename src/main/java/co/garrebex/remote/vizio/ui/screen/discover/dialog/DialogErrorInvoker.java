/*
 * Adapts the error dialog's close callback and the disconnect sheet's click and dismiss callbacks
 * to a no-argument a_2, each forwarding the single stored action.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog;

import sb.a_2;

public final class DialogErrorInvoker implements a_2 {
    // Selects which dialog callback body invoke() runs
    public final int kind;
    public final a_2 action;

    public DialogErrorInvoker(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kind 2, or any value other than 0 or 1, reaches invokeOnDismiss.
        switch (this.kind) {
            case 0:
                return DialogErrorKt$DialogError$2.invokeOnClose(this.action);
            case 1:
                return DisconnectBottomSheetKt$DisconnectBottomSheet$1.invokeOnClick(this.action);
            default:
                return DisconnectBottomSheetKt$DisconnectBottomSheet$1.invokeOnDismiss(this.action);
        }
    }
}
