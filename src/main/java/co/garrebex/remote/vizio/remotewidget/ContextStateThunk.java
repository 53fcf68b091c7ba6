/*
 * Zero-argument callback that runs one of seven handlers chosen by kind and returns the handler's
 * result unchanged. Each handler gets the two state objects and the Context. Kinds 0–1 call the
 * first handler group and 2–5 the second. Kind 6 and any other value call the single handler of a
 * third group.
 */
package co.garrebex.remote.vizio.remotewidget;

import Y.b0_2;

import android.content.Context;

public final class ContextStateThunk implements sb.Function0 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final b0_2 state;
    public final Context context;
    public final b0_2 secondState;

    /**
     * Here kind comes last, and state and secondState share a type, so passing them in the wrong
     * order compiles but gives each handler the other object.
     */
    public ContextStateThunk(b0_2 state, Context context, b0_2 secondState, int kind) {
        this.kind = kind;
        this.state = state;
        this.context = context;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RemoteWidgetOp4$provideGlance$2$2$1.handleFirstActionWithState(state, context, secondState);
            case 1:
                return RemoteWidgetOp4$provideGlance$2$2$1.handleSecondActionWithState(state, context, secondState);
            case 2:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleFirstActionWithState(state, context, secondState);
            case 3:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleSecondActionWithState(state, context, secondState);
            case 4:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleThirdActionWithState(state, context, secondState);
            case 5:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleFourthActionWithState(state, context, secondState);
            // Catches kind 6 and any value outside 0–5.
            default:
                return RemoteWidgetOp5$provideGlance$2$2$1.handleActionWithState(state, context, secondState);
        }
    }
}
