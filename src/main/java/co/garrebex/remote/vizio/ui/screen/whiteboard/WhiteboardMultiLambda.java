/*
 * Single-argument callback over two captured objects whose types change with kind. invoke() casts
 * first, second and the argument to what the chosen helper takes: toolbar updateValue,
 * RenameDialog's onKeyboardDone, the screen's handleInput, or, for 3 and any other value,
 * WhiteboardKt.onDragStart.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import N.Z_2;

import Y.Y_2;
import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo;

import r0.C_2;

import sb.k;

import u2.o_2;

public final class WhiteboardMultiLambda implements k {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object first;
    public final Object second;

    public WhiteboardMultiLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Shorthand constructor that fixes kind at 1, the onKeyboardDone branch, storing the k as
     * first and the b0_2 as second.
     */
    public WhiteboardMultiLambda(k first, b0_2 second) {
        this.kind = 1;
        this.second = second;
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                // Kind 0 unboxes the argument as Float, so a null or non-Float argument fails
                // here, before updateValue is called.
                float floatValue = (Float) obj;
                return ToolbarKt$Toolbar$1$1$1.updateValue((k) first, (DrawInfo) second, floatValue);
            case 1:
                return WhiteboardListScreenKt$RenameDialog$2.onKeyboardDone((b0_2) second, (k) first, (Z_2) obj);
            case 2:
                return WhiteboardScreenKt$WhiteboardScreen$2$5$1$1.handleInput((o_2) first, (b0_2) second, (String) obj);
            default:
                return WhiteboardKt.onDragStart((b0_2) first, (Y_2) second, (C_2) obj);
        }
    }
}
