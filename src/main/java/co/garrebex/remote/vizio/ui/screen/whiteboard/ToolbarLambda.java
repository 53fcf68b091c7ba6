/*
 * Captures a color, a selected flag, an a_2 action and a changed int. On invoke it passes them,
 * with both call arguments, to ToolbarKt.recomposeColorButton.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Y.o_2;

import sb.a_2;
import sb.n_2;

public final class ToolbarLambda implements n_2 {
    public final long color;
    public final boolean selected;
    public final a_2 action;
    public final int changed;

    public ToolbarLambda(int changed, long color, a_2 action, boolean selected) {
        this.color = color;
        this.selected = selected;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // Unboxing expects obj2 to be a non-null Integer; null throws NullPointerException here.
        int intValue = (Integer) obj2;
        return ToolbarKt.recomposeColorButton(this.color, this.selected, this.action, this.changed, composer, intValue);
    }
}
