/*
 * Packs three no-argument toolbar callbacks into one class. The constructor's kind picks which
 * ToolbarKt function invoke() calls, always with the same onChange and drawInfo.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo;

import sb.a_2;
import sb.k;

public final class ToolbarAction implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final k onChange;
    public final DrawInfo drawInfo;

    public ToolbarAction(k onChange, DrawInfo drawInfo, int kind) {
        this.kind = kind;
        this.onChange = onChange;
        this.drawInfo = drawInfo;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to selectRectangle and 1 to selectOval; every other value, negatives
        // included, falls to selectStraightLine.
        switch (this.kind) {
            case 0:
                return ToolbarKt.selectRectangle(this.onChange, this.drawInfo);
            case 1:
                return ToolbarKt.selectOval(this.onChange, this.drawInfo);
            default:
                return ToolbarKt.selectStraightLine(this.onChange, this.drawInfo);
        }
    }
}
