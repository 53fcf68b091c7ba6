package co.garrebex.remote.vizio.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts the native ad composable; width and height carry its call's changed and default flags.
public final class NativeAdConfigLambda implements Function2<Composer, Integer, Unit> {

    /**
     * __phase 0 and any other value (its two restart points) restart NativeAdComponent with the
     * same captured arguments.
     */
    public final int __phase;
    public final String name;
    public final co.garrebex.remote.vizio.base.NativeAdBuilderConfig config;
    public final Modifier modifier;
    public final int width;
    public final int height;

    public NativeAdConfigLambda(String name,
                          co.garrebex.remote.vizio.base.NativeAdBuilderConfig config,
                          Modifier modifier,
                          int width, int height, int __phase) {
        this.__phase = __phase;
        this.name = name;
        this.config = config;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Unit invoke(Composer composer, Integer rawChanged) {
        // rawChanged, the recomposer's force flag, is not passed on, as in the compiler's restart
        // lambdas.
        NativeAdComponentKt.NativeAdComponent(name, config, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(width | 1), height);
        return Unit.INSTANCE;
    }
}
