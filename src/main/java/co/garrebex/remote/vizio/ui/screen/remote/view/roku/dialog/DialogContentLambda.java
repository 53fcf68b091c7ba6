/*
 * Wraps one of two content calls in a single n_2 object: the constructor used fixes kind, and
 * invoke routes its two arguments, together with the captured enabled flag, content and index, to
 * either DeviceNotSupportDialogKt.invokeDeviceNotSupportDialog or VizioScreenKt.invokeBottomVizio.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.roku.dialog;

import Y.o_2;

import co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioScreenKt;

import eb.e_2;

import sb.a_2;
import sb.k;
import sb.n_2;

public final class DialogContentLambda implements n_2 {

    // 0: device-not-supported dialog content, otherwise the Vizio screen content
    public final int kind;
    public final boolean enabled;
    /**
     * Holds an a_2 when kind is 0 and a k when kind is 1. Each invoke path casts it back to the
     * type that its own constructor stored.
     */
    public final e_2 content;

    public final int index;

    public DialogContentLambda(boolean enabled, a_2 content, int index) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = content;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to o_2 and p2 is unboxed to int, so a null p2 throws NullPointerException.
        // Any kind other than 0 takes the Vizio path.
        switch (this.kind) {
            case 0:
                return invokeDeviceNotSupportDialog((o_2) p1, (Integer) p2);
            default:
                return invokeBottomVizio((o_2) p1, (Integer) p2);
        }
    }

    private Object invokeDeviceNotSupportDialog(o_2 composer, int changed) {
        return DeviceNotSupportDialogKt.invokeDeviceNotSupportDialog(this.enabled, (a_2) this.content, this.index, composer, changed);
    }

    private Object invokeBottomVizio(o_2 composer, int changed) {
        return VizioScreenKt.invokeBottomVizio((k) this.content, this.enabled, this.index, composer, changed);
    }

    public DialogContentLambda(k content, boolean enabled, int index) {
        this.kind = 1;
        this.content = content;
        this.enabled = enabled;
        this.index = index;
    }
}
