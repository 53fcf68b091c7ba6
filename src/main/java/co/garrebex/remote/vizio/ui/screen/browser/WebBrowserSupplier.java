package co.garrebex.remote.vizio.ui.screen.browser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stateless; each invoke does nothing, as the empty click action in WebBrowserScreen.
 */
public final class WebBrowserSupplier implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
