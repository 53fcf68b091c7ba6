/*
 * Wraps one inner thunk and, on invoke, hands it to one of eleven click or action helpers chosen
 * by kind, returning that helper's result. Kinds 0–2 cover the connect view and horizontal volume
 * buttons. Kinds 3–7 cover the direction widget and its nested group, and 8–9 the volume button.
 * The default goes to a shared click helper.
 */
package co.garrebex.remote.vizio.remotewidget;

public final class NestedThunk implements sb.Function0 {
    // Selects which merged lambda body runs.
    public final int kind;
    public final sb.Function0 inner;

    /**
     * The inner thunk is passed on as is; whether and when it runs is up to the chosen helper.
     */
    public NestedThunk(sb.Function0 inner, int kind) {
        this.kind = kind;
        this.inner = inner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return RemoteWidgetOpt1Kt$ConnectView$1$1.runConnectClick(inner);
            case 1:
                return RemoteWidgetOpt1Kt$VolButtonHorizontal$1$1.runVolUpClick(inner);
            case 2:
                return RemoteWidgetOpt1Kt$VolButtonHorizontal$1$1.runVolDownClick(inner);
            case 3:
                return RemoteWidgetOpt2Kt$DirectionWidget$1$1.invokeAction(inner);
            case 4:
                return RemoteWidgetOpt2Kt$DirectionWidget$1$1.invokeClick(inner);
            case 5:
                return RemoteWidgetOpt2Kt$DirectionWidget$1$1$2.invokeAction(inner);
            case 6:
                return RemoteWidgetOpt2Kt$DirectionWidget$1$1$2.invokeCallback(inner);
            case 7:
                return RemoteWidgetOpt2Kt$DirectionWidget$1$1$2.invokeClick(inner);
            case 8:
                return RemoteWidgetOpt2Kt$VolButton$1$1.invokeAction(inner);
            case 9:
                return RemoteWidgetOpt2Kt$VolButton$1$1.invokeClick(inner);
            // Kind 10 and any value outside 0–9.
            default:
                return RemoteWidgetOpt2Kt.invokeClick(inner);
        }
    }
}
