package co.garrebex.remote.vizio.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stateless; each invoke does nothing, as the empty dismiss request of BaseView's loading dialog.
 */
public final class BaseViewThunk implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
