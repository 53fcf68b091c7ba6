/*
 * Five no-argument callbacks that share one b0_2 state. Kind picks dismissMenu,
 * dismissRenameDialog, ToolbarKt.toggleState, ToolbarKt.resetState, or, for 4 and any other value,
 * WhiteboardListScreenKt.setRenameFlag. Each is called with only that state.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Y.b0_2;

import sb.a_2;

public final class WhiteboardListAction implements a_2 {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final b0_2 state;

    public WhiteboardListAction(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WhiteboardListScreenKt$WhiteboardItem$2$3$1.dismissMenu(this.state);
            case 1:
                return WhiteboardListScreenKt$WhiteboardListScreen$3.dismissRenameDialog(this.state);
            case 2:
                return ToolbarKt.toggleState(this.state);
            case 3:
                return ToolbarKt.resetState(this.state);
            default:
                return WhiteboardListScreenKt.setRenameFlag(this.state);
        }
    }
}
