package co.garrebex.remote.vizio.base;

/**
 * Stateless; each invoke returns the result of doNothing.
 */
public final class BaseViewThunk implements sb.a_2 {

    @Override
    public final Object invoke() {
        return BaseViewKt$BaseView$1.doNothing();
    }
}
