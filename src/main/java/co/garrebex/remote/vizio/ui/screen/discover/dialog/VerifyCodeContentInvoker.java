/*
 * Captures every argument of a decorated text field render so the render can be replayed later as
 * a two-argument n_2 call. invoke() unpacks a composer and an int from its generic parameters and
 * passes them, after the eleven stored values, to either the bottom-sheet body or the full-screen
 * body, as kind selects. Both targets take the same argument list in the same order, so one set of
 * fields serves both.
 */
package co.garrebex.remote.vizio.ui.screen.discover.dialog;

import N.a0_2;
import N.b0_2;

import co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeScreenKt;

import k0.o_2;

import sb.k;
import sb.n_2;

public final class VerifyCodeContentInvoker implements n_2 {
    // Selects which composable body invoke() runs
    public final int kind;
    public final String title;
    public final int count;
    public final o_2 modifier;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final b0_2 state;
    public final a0_2 colors;
    public final k onClick;
    public final int flagsA;
    public final int flagsB;

    public VerifyCodeContentInvoker(String title, int count, o_2 modifier, float width, float height, boolean enabled, b0_2 state, a0_2 colors, k onClick, int flagsA, int flagsB, int kind) {
        this.kind = kind;
        this.title = title;
        this.count = count;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.state = state;
        this.colors = colors;
        this.onClick = onClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The casts assume the caller passes a Y.o_2 and a boxed Integer; a null second argument
        // would throw when it is unboxed.
        Y.o_2 composer = (Y.o_2) obj;
        int intValue = (Integer) obj2;
        switch (kind) {
            case 0:
                return VerifyCodeBottomSheetKt.invokeDecoratedTextField$lambda$7(this.title, this.count, this.modifier, this.width, this.height, this.enabled, this.state, this.colors, this.onClick, this.flagsA, this.flagsB, composer, intValue);
            default:
                return VerifyCodeScreenKt.renderDecoratedTextField(this.title, this.count, this.modifier, this.width, this.height, this.enabled, this.state, this.colors, this.onClick, this.flagsA, this.flagsB, composer, intValue);
        }
    }
}
