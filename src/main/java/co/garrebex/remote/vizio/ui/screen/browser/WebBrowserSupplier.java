package co.garrebex.remote.vizio.ui.screen.browser;

/**
 * Holds no state; every call delegates to emptyAction and returns its result.
 */
public final class WebBrowserSupplier implements sb.a_2 {
    @Override
    public final Object invoke() {
        return WebBrowserScreenKt.emptyAction();
    }
}
