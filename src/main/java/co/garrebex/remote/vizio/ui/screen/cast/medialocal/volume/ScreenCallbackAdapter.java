/*
 * Dispatches one call to one of four unrelated functions, picked by the kind captured at
 * construction, and returns that function's result unchanged. The two captured objects and the
 * call's argument are cast to the types the chosen function takes, so each kind must be paired
 * with matching objects or the cast throws ClassCastException.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

import I.r_2;

import J.G_2;
import J.d_2;

import Y.I_2;
import Y.Y_2;
import Y.b0_2;

import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioScreenKt;
import co.garrebex.remote.vizio.ui.screen.widget_add.WidgetAddScreenKt;
import co.garrebex.remote.vizio.util.BackHandlerKt;
import co.garrebex.remote.vizio.util.BackHandlerKt$BackPressHandler$backCallback$1$1;

import d.v_2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import sb.Function1;

// Forwards a one-argument call to the screen function chosen by kind
public final class ScreenCallbackAdapter implements Function1 {

    public final int kind;
    public final Object first;

    public final Object second;

    public ScreenCallbackAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0) {
        // Kinds 0, 1 and 2 each pick their own function; every other value, negative included,
        // goes to backPressHandlerEffect.
        switch (kind) {
            case 0:
                return VolumeControlDialogKt.trackVolumeChanged(
                    (Function1) first, (Y_2) second, (Float) p0);
            case 1:
                // The second object must pass both casts, first to G_2 and then to d_2.
                return VizioScreenKt.scrollToPage(
                    (CoroutineScope) first, (d_2) (G_2) second, (Integer) p0);
            case 2:
                return WidgetAddScreenKt.secondPageGridContent(
                    (List) first, (b0_2) second, (r_2) p0);
            default:
                return BackHandlerKt.backPressHandlerEffect(
                    (v_2) first, (BackHandlerKt$BackPressHandler$backCallback$1$1) second, (I_2) p0);
        }
    }
}
