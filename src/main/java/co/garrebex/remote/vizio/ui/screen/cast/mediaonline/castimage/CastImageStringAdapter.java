/*
 * Passes a String argument, together with one captured object, to one of three functions picked by
 * kind, and returns that function's result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import Y.b0_2;

import sb.Function1;

// Passes a String argument to the function chosen by kind
public final class CastImageStringAdapter implements Function1 {

    public final int kind;
    /**
     * Only kinds 0 and 1 cast this to CastImageOnlineViewModel. Any other kind casts it to b0_2,
     * so an adapter built with such a kind must hold a b0_2 here despite the field name.
     */
    public final Object viewModel;

    public CastImageStringAdapter(Object viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$4$1.searchImageText(
                    (CastImageOnlineViewModel) viewModel, (String) p0);
            case 1:
                return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.searchImageQuery(
                    (CastImageOnlineViewModel) viewModel, (String) p0);
            default:
                return CastImageOnlineScreenKt.updateSearchText(
                    (b0_2) viewModel, (String) p0);
        }
    }
}
