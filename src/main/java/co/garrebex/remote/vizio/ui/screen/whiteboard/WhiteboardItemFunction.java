/*
 * Single-argument callback whose captured object and expected argument both depend on kind. Kind 0
 * pairs a b0_2 with a String for RenameDialog's setTextValue. Kind 1 pairs a b0_2 with a DrawInfo
 * for WhiteboardScreenKt.updateDrawInfo. Every other kind pairs a captured String with a
 * SavedModel argument for saveBoard's hasName.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel;
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawInfo;

import sb.k;

public final class WhiteboardItemFunction implements k {
    // Selects which lambda body invoke() runs.
    public final int kind;
    public final Object captured;

    public WhiteboardItemFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return WhiteboardListScreenKt$RenameDialog$2.setTextValue((b0_2) this.captured, (String) obj);
            case 1:
                return WhiteboardScreenKt.updateDrawInfo((b0_2) this.captured, (DrawInfo) obj);
            default:
                return WhiteboardViewModel$saveBoard$1.hasName((String) this.captured, (SavedModel) obj);
        }
    }
}
