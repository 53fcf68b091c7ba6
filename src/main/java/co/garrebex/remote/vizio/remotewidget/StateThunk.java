/*
 * Zero-argument callback holding one state object that calls the set*Done helper chosen by kind
 * and returns its result. Kinds 0–8 target one widget's nine buttons and 9–22 the action slots of
 * several groups of a second widget. Kind 23 and the default target a third widget, 25 targets in
 * all. Kinds 9 and up line up slot for slot with ContextThunk, but 0–8 follow a different button
 * order.
 */
package co.garrebex.remote.vizio.remotewidget;

import Y.b0_2;

public final class StateThunk implements sb.Function0 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final b0_2 state;

    /**
     * Kind comes last, and the state object is the only input any target helper receives.
     */
    public StateThunk(b0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // For 0–8 the order is enter, channel up, right, volume up, left, down, up, volume
            // down, channel down. Check this list, not ContextThunk's, when adding or moving a
            // button.
            case 0:
                return RemoteWidgetOp3$provideGlance$2$2$2.setEnterDone(state);
            case 1:
                return RemoteWidgetOp3$provideGlance$2$2$2.setChUpDone(state);
            case 2:
                return RemoteWidgetOp3$provideGlance$2$2$2.setRightDone(state);
            case 3:
                return RemoteWidgetOp3$provideGlance$2$2$2.setVolUpDone(state);
            case 4:
                return RemoteWidgetOp3$provideGlance$2$2$2.setLeftDone(state);
            case 5:
                return RemoteWidgetOp3$provideGlance$2$2$2.setDownDone(state);
            case 6:
                return RemoteWidgetOp3$provideGlance$2$2$2.setUpDone(state);
            case 7:
                return RemoteWidgetOp3$provideGlance$2$2$2.setVolDownDone(state);
            case 8:
                return RemoteWidgetOp3$provideGlance$2$2$2.setChDownDone(state);
            case 9:
                return RemoteWidgetOp4$provideGlance$2.setActionDone(state);
            case 10:
                return RemoteWidgetOp4$provideGlance$2$2$1.setFirstActionDone(state);
            case 11:
                return RemoteWidgetOp4$provideGlance$2$2$1.setSecondActionDone(state);
            case 12:
                return RemoteWidgetOp4$provideGlance$2$2$1.setThirdActionDone(state);
            case 13:
                return RemoteWidgetOp4$provideGlance$2$2$1.setFourthActionDone(state);
            case 14:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$1.setFirstActionDone(state);
            case 15:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$1.setSecondActionDone(state);
            case 16:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$2.setFirstActionDone(state);
            case 17:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$2.setSecondActionDone(state);
            case 18:
                return RemoteWidgetOp4$provideGlance$2$2$1$3$3.setActionDone(state);
            case 19:
                return RemoteWidgetOp4$provideGlance$2$2$2.setFirstActionDone(state);
            case 20:
                return RemoteWidgetOp4$provideGlance$2$2$2.setSecondActionDone(state);
            case 21:
                return RemoteWidgetOp4$provideGlance$2$2$2.setThirdActionDone(state);
            case 22:
                return RemoteWidgetOp4$provideGlance$2$2$2.setFourthActionDone(state);
            case 23:
                return RemoteWidgetOp5$provideGlance$2.setActionDone(state);
            // Kind 24 and any value outside 0–23.
            default:
                return RemoteWidgetOp5$provideGlance$2$2$1.setActionDone(state);
        }
    }
}
