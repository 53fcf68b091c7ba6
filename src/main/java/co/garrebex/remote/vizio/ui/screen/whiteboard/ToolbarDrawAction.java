/*
 * Bundles four toolbar callbacks that each receive drawInfo, onChange and a b0_2 state. invoke()
 * forwards these three values to one of four ToolbarKt functions, chosen by kind.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo;

import sb.a_2;
import sb.k;

public final class ToolbarDrawAction implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final k onChange;
    public final DrawInfo drawInfo;
    public final b0_2 state;

    public ToolbarDrawAction(DrawInfo drawInfo, k onChange, b0_2 state, int kind) {
        this.kind = kind;
        this.drawInfo = drawInfo;
        this.onChange = onChange;
        this.state = state;
    }

    /**
     * Shorthand constructor that fixes kind at 3, which lands in the default branch and so calls
     * toggleSelectionMode.
     */
    public ToolbarDrawAction(DrawInfo drawInfo, k onChange, b0_2 state) {
        this.kind = 3;
        this.onChange = onChange;
        this.drawInfo = drawInfo;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        b0_2 state = this.state;
        k onChange = this.onChange;
        DrawInfo drawInfo = this.drawInfo;
        // Kinds 0, 1 and 2 map to togglePenSettings, toggleShapeSelection and
        // toggleEraserSettings; 3 and any value outside 0 to 2 reach toggleSelectionMode.
        switch (i) {
            case 0:
                return ToolbarKt.togglePenSettings(drawInfo, onChange, state);
            case 1:
                return ToolbarKt.toggleShapeSelection(drawInfo, onChange, state);
            case 2:
                return ToolbarKt.toggleEraserSettings(drawInfo, onChange, state);
            default:
                return ToolbarKt.toggleSelectionMode(drawInfo, onChange, state);
        }
    }
}
