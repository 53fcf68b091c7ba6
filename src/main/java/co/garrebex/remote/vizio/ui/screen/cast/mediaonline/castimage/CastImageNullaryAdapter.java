/*
 * Calls one of three static functions that take no arguments, picked by the captured kind, and
 * returns the result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import sb.Function0;

// Runs the no-argument function chosen by kind
public final class CastImageNullaryAdapter implements Function0 {

    public final int kind;

    public CastImageNullaryAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 each pick their own function; any other value, negative included, calls
        // noOpEmptySearch.
        switch (kind) {
            case 0:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.noOpDismiss();
            case 1:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.noOpCloseAction();
            default:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.noOpEmptySearch();
        }
    }
}
