package app.media;

import android.graphics.drawable.Drawable;

public abstract class ImageDefaults {

    /** Shared default options for image requests. */
    public static final G3.c_2 defaults = new G3.c_2(
            kotlinx.coroutines.Dispatchers.getMain().getImmediate(),
            kotlinx.coroutines.Dispatchers.getIO(),
            kotlinx.coroutines.Dispatchers.getIO(),
            kotlinx.coroutines.Dispatchers.getIO(),
            J3.e_2.a,
            H3.d_2.AUTOMATIC,
            K3.e_2.b,
            true,
            false,
            null,
            null,
            null,
            G3.b_2.ENABLED,
            G3.b_2.ENABLED,
            G3.b_2.ENABLED
    );

    /**
     * Decides by the ordinal of the request's mode: 0 never, 1 always, 2 only
     * while request.L.b is unset and request.B is an H3.c_2.
     */
    public static boolean allowsHardware(G3.i_2 request) {
        // This depends on the order of the mode's constants. Reordering them changes the answers,
        // and any ordinal above 2 throws.
        switch (request.i.ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return request.L.b == null && request.B instanceof H3.c_2;
            default:
                throw new F3.f_2(0);
        }
    }

    /**
     * Resolves the placeholder/error Drawable for a request.
     * An explicit Drawable wins; resource id 0 gives null; other ids are looked up.
     */
    public static Drawable resolvePlaceholder(
            G3.i_2 request, Drawable explicitDrawable,
            Integer resId, Drawable fallback) {
        if (explicitDrawable != null) {
            return explicitDrawable;
        }
        // Any non-null resId takes precedence over fallback.
        if (resId != null) {
            // Id 0 means no resource and gives null without a lookup. It never falls back to
            // fallback.
            return resId == 0 ? null : H5.f_2.B(resId, request.a);
        }
        return fallback;
    }
}
