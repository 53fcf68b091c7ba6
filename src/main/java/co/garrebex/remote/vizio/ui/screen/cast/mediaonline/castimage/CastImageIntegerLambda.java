package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import sb.Function1;

// Maps an index to its grid item key
public final class CastImageIntegerLambda implements Function1 {

    /**
     * The only value passed on is the index p0, which must be an Integer.
     */
    @Override
    public final Object invoke(Object p0) {
        return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.gridItemKey((Integer) p0);
    }
}
