/*
 * Holds a kind and two untyped values, and on invoke casts the values to the types the chosen
 * target needs and returns that target's result.
 */
package co.garrebex.remote.vizio.ui.screen.browser;

import S.c1_2;

import co.garrebex.remote.vizio.data.model.media.LocalMedia;

import kotlinx.coroutines.CoroutineScope;

/**
 * No-argument action; {@code kind} selects which handler is called.
 */
public final class NoArgActionLambda implements sb.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public NoArgActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 0 needs a CoroutineScope then a c1_2, kind 1 an sb.k then a LocalMedia, and any
        // other kind an sb.a_2 then a u2.o_2; wrong types surface only here, as a
        // ClassCastException.
        switch (kind) {
            case 0:
                return CastVideoBottomSheetKt$CastVideoBottomSheet$1.closeSheetRef((CoroutineScope) first, (c1_2) second);
            case 1:
                return CastVideoBottomSheetKt.itemVideoCastClickRef((sb.k) first, (LocalMedia) second);
            default:
                return WebBrowserScreenKt.onToolbarCloseClick((sb.a_2) first, (u2.o_2) second);
        }
    }
}
