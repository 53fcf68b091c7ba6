/*
 * Routes one captured a_2 action to one of nine static helpers, chosen by kind, across the
 * whiteboard list, onboarding, save dialog, upper bar and screen code; each helper receives only
 * that action.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import sb.a_2;

public final class WhiteboardDispatchAction implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final a_2 action;

    public WhiteboardDispatchAction(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 7 each reach a named helper. Kind 8, and every value outside 0 to 7, falls to
        // WhiteboardScreenKt.invokeAction, so an unexpected kind runs that helper instead of
        // failing.
        switch (this.kind) {
            case 0:
                return WhiteboardListScreenKt$RenameDialog$2.dismiss(this.action);
            case 1:
                return WhiteboardOnboardingBottomSheetKt$WhiteboardOnboardingBottomSheet$1$1.invokeOnClick(this.action);
            case 2:
                return WhiteboardScreenKt$SaveWhiteboardDialog$2.invokeConfirmAction(this.action);
            case 3:
                return WhiteboardScreenKt$SaveWhiteboardDialog$2.invokeCancelAction(this.action);
            case 4:
                return UpperBarKt.invokeOnBack(this.action);
            case 5:
                return UpperBarKt.invokeOnSave(this.action);
            case 6:
                return WhiteboardListScreenKt.invokeOnSelect(this.action);
            case 7:
                return WhiteboardListScreenKt.invokeOnDismiss(this.action);
            default:
                return WhiteboardScreenKt.invokeAction(this.action);
        }
    }
}
