/*
 * Groups three upper-bar callbacks that share an r_2 state list and two plain lists. invoke()
 * calls UpperBarKt.undo, redo or clearDrawing with those three values, chosen by kind.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import i0.r_2;

import java.util.List;

import sb.a_2;

public final class UpperBarAction implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final r_2 stateList;
    public final List firstList;
    public final List secondList;

    public UpperBarAction(List firstList, r_2 stateList, List secondList, int kind) {
        this.kind = kind;
        this.firstList = firstList;
        this.stateList = stateList;
        this.secondList = secondList;
    }

    /**
     * Shorthand constructor that fixes kind at 2, which reaches clearDrawing. Its parameter order
     * differs from the four-argument constructor: stateList comes first here.
     */
    public UpperBarAction(r_2 stateList, List firstList, List secondList) {
        this.kind = 2;
        this.stateList = stateList;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 ends in clearDrawing.
        switch (this.kind) {
            case 0:
                return UpperBarKt.undo(this.stateList, this.firstList, this.secondList);
            case 1:
                return UpperBarKt.redo(this.stateList, this.firstList, this.secondList);
            default:
                return UpperBarKt.clearDrawing(this.stateList, this.firstList, this.secondList);
        }
    }
}
