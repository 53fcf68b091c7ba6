package co.garrebex.remote.vizio.ui.screen.subscription.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Ignores the size, as FooterItem's default onSizeCallback.
 */
public final class SubscriptionFloatCallback implements Function1<Float, Unit> {
    @Override
    public final Unit invoke(Float size) {
        return Unit.INSTANCE;
    }
}
