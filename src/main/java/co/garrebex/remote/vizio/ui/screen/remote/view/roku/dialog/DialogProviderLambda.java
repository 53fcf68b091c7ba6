/*
 * Forwards the no-argument invoke to one of two close handlers in DeviceNotSupportDialogKt, chosen
 * by the kind given at construction, and passes either handler the same stored source.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog;

import sb.a_2;

public final class DialogProviderLambda implements a_2 {
    // Selects which callback this lambda forwards to
    public final int kind;
    public final a_2 source;

    public DialogProviderLambda(a_2 onCloseClick, int kind) {
        this.kind = kind;
        this.source = onCloseClick;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects handleCloseClick; every other kind value falls through to invokeOnClose.
        switch (this.kind) {
            case 0:
                return invokeOnCloseClick();
            default:
                return invokeOnClose();
        }
    }

    private Object invokeOnCloseClick() {
        return DeviceNotSupportDialogKt$DeviceNotSupportDialog$2.handleCloseClick(this.source);
    }

    private Object invokeOnClose() {
        return DeviceNotSupportDialogKt.invokeOnClose(this.source);
    }
}
