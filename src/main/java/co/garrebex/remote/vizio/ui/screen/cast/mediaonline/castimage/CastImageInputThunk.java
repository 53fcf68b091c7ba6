/*
 * Runs one of two no-argument actions, picked by kind, casting the two captured objects to the
 * types that action takes and returning its result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import Y.b0_2;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import sb.Function0;
import sb.Function1;

// Adapter for a two-field lambda with no arguments
public final class CastImageInputThunk implements Function0 {

    public final int kind;
    public final Object first;

    public final Object second;

    public CastImageInputThunk(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls clearSearchText with a b0_2 and a Function0. Any other value, negative
        // included, reaches invokeImageClick, so the captured objects must then be a Function1 and
        // a LocalMedia.
        switch (kind) {
            case 0:
                return CastImageOnlineScreenKt$InputImageSearch$3.clearSearchText(
                    (b0_2) first, (Function0) second);
            default:
                return CastImageOnlineScreenKt.invokeImageClick(
                    (Function1) first, (LocalMedia) second);
        }
    }
}
