/*
 * Holds one captured object whose type depends on kind. Kinds 0 and 1 cast it to u2.o_2 for
 * WhiteboardListScreen's onBackClick or onPremiumClick. Any other kind casts it to Context for
 * UpperBarKt.openCastSettings.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import android.content.Context;

import sb.a_2;

import u2.o_2;

public final class UpperBarLoadAction implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object captured;

    public UpperBarLoadAction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A captured value of the wrong type for its kind fails with ClassCastException
                // when invoke runs, not at construction.
                return WhiteboardListScreenKt$WhiteboardListScreen$1.onBackClick((o_2) this.captured);
            case 1:
                return WhiteboardListScreenKt$WhiteboardListScreen$1.onPremiumClick((o_2) this.captured);
            default:
                return UpperBarKt.openCastSettings((Context) this.captured);
        }
    }
}
