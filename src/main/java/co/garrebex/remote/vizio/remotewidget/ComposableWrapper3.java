/*
 * Works like the single-thunk wrapper but carries two thunks. Kind 0 recomposes the dual-action
 * widget and every other kind runs the whiteboard dialog update. Both receive first, second,
 * flags, the composer and the unboxed changed flags.
 */
package co.garrebex.remote.vizio.remotewidget;

import Y.Composer;

import co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardScreenKt;

public final class ComposableWrapper3 implements sb.Function2 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final sb.Function0 first;
    public final sb.Function0 second;
    public final int flags;

    /**
     * The parameter order (flags, first, kind, second) differs from the field order, and first and
     * second share a type, so swapping them compiles but hands each helper the wrong thunk.
     */
    public ComposableWrapper3(int flags, sb.Function0 first, int kind, sb.Function0 second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        int changedFlags = (Integer) changedObj;
        switch (kind) {
            case 0:
                return RemoteWidgetOpt1Kt.recomposeDualActionWidget(first, second, flags, composer, changedFlags);
            default:
                return WhiteboardScreenKt.saveWhiteboardDialogUpdate(first, second, flags, composer, changedFlags);
        }
    }
}
