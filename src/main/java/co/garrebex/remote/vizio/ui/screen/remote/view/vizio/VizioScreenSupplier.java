/*
 * Adapts a stored k into a no-argument invoke that calls either VizioScreenKt.onDirectionClicked
 * or VizioScreenKt.onTrackpadClicked with it, depending on kind.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio;

import sb.a_2;
import sb.k;

public final class VizioScreenSupplier implements a_2 {
    public final k action;

    // Selects which click handler this lambda forwards to
    public final int kind;

    public VizioScreenSupplier(k action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // A kind of 0 picks the direction handler; any other value, such as 1, picks the trackpad
        // handler.
        switch (this.kind) {
            case 0:
                return invokeOnDirectionClicked();
            default:
                return invokeOnTrackpadClicked();
        }
    }

    private Object invokeOnDirectionClicked() {
        return VizioScreenKt.onDirectionClicked(this.action);
    }

    private Object invokeOnTrackpadClicked() {
        return VizioScreenKt.onTrackpadClicked(this.action);
    }
}
