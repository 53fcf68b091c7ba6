/*
 * Zero-argument callback holding one state object and a Context that calls one of 25 action
 * handlers chosen by kind. Kinds 0–8 map to one widget's left, enter, volume, up, right, down and
 * channel handlers. Kinds 9–22 map to the handlers of several nested groups of a second widget,
 * and kind 23 and the default to a third widget. From 9 upward each kind names the same group and
 * slot as the same kind in StateThunk. For 0–8 the order differs: kind 0 is left here but enter
 * there.
 */
package co.garrebex.remote.vizio.remotewidget;

import Y.b0_2;

import android.content.Context;

public final class ContextThunk implements sb.Function0 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final b0_2 state;
    public final Context context;

    /**
     * Both constructors take kind last and only store their arguments. They differ only in whether
     * state or context comes first.
     */
    public ContextThunk(b0_2 state, Context context, int kind) {
        this.kind = kind;
        this.state = state;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleLeftAction(state, context);
            case 1:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleEnterAction(state, context);
            case 2:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleVolDownAction(state, context);
            case 3:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleVolUpAction(state, context);
            case 4:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleUpAction(state, context);
            case 5:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleRightAction(state, context);
            case 6:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleDownAction(state, context);
            case 7:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleChDownAction(state, context);
            case 8:
                return RemoteWidgetOp3$provideGlance$2$2$2.handleChUpAction(state, context);
            case 9:
                return RemoteWidgetOp4$provideGlance$2.handleAction(state, context);
            case 10:
                return RemoteWidgetOp4$provideGlance$2$2$1.handleFirstAction(state, context);
            case 11:
                return RemoteWidgetOp4$provideGlance$2$2$1.handleSecondAction(state, context);
            case 12:
                return RemoteWidgetOp4$provideGlance$2$2$1.handleThirdAction(state, context);
            case 13:
                return RemoteWidgetOp4$provideGlance$2$2$1.handleFourthAction(state, context);
            case 14:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$1.handleFirstAction(state, context);
            case 15:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$1.handleSecondAction(state, context);
            case 16:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$2.handleFirstAction(state, context);
            case 17:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$2.handleSecondAction(state, context);
            case 18:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$3.handleAction(state, context);
            case 19:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleFirstAction(state, context);
            case 20:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleSecondAction(state, context);
            case 21:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleThirdAction(state, context);
            case 22:
                return RemoteWidgetOp4$provideGlance$2$2$2.handleFourthAction(state, context);
            case 23:
                return RemoteWidgetOp5$provideGlance$2.handleAction(state, context);
            // Kind 24 and any value outside 0–23 run this handler.
            default:
                return RemoteWidgetOp5$provideGlance$2$2$1.handleAction(state, context);
        }
    }

    /**
     * Puts context before state but assigns the same fields, so the object behaves exactly like
     * one built by the first constructor.
     */
    public ContextThunk(Context context, b0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }
}
