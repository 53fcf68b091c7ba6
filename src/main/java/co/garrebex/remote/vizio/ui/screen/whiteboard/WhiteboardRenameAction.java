/*
 * No-argument callback over a b0_2 state and a target whose type the constructor fixes. The (k,
 * b0_2) form sets kind 0 and calls RenameDialog's submitName. The (b0_2, o_2) form sets kind 1 and
 * calls WhiteboardScreenKt.onCancelClicked.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Y.b0_2;

import sb.a_2;
import sb.k;

import u2.o_2;

public final class WhiteboardRenameAction implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final b0_2 state;
    public final Object target;

    public WhiteboardRenameAction(b0_2 state, o_2 target) {
        this.kind = 1;
        this.state = state;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        b0_2 state = this.state;
        // kind is set only by the two constructors, each storing the matching target type, so the
        // cast in each branch lines up with what was stored.
        Object obj = this.target;
        switch (i) {
            case 0:
                return WhiteboardListScreenKt$RenameDialog$2.submitName((k) obj, state);
            default:
                return WhiteboardScreenKt.onCancelClicked(state, (o_2) obj);
        }
    }

    public WhiteboardRenameAction(k target, b0_2 state) {
        this.kind = 0;
        this.target = target;
        this.state = state;
    }
}
