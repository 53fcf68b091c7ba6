/*
 * Runs one of two actions on the captured CastImageOnlineViewModel, picked by kind, and returns
 * the action's result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import sb.Function0;

// Runs the view model action chosen by kind
public final class CastImageViewModelThunk implements Function0 {

    public final int kind;
    public final CastImageOnlineViewModel viewModel;

    public CastImageViewModelThunk(CastImageOnlineViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls clearCastAction; every other value, negative included, calls
        // previousMediaAction.
        switch (kind) {
            case 0:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$4$1.clearCastAction(viewModel);
            default:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.previousMediaAction(viewModel);
        }
    }
}
