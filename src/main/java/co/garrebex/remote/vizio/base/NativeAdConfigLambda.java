package co.garrebex.remote.vizio.base;

import k0.o_2;

import sb.n_2;

// Forwards to the native ad composable selected by __phase.
public final class NativeAdConfigLambda implements n_2 {

    /**
     * __phase 0 calls invokeNativeAdComponent, and any other value calls rerunNativeAdComponent
     * with the same captured arguments.
     */
    public final int __phase;
    public final String name;
    public final co.garrebex.remote.vizio.base.NativeAdBuilderConfig config;
    public final o_2 modifier;
    public final int width;
    public final int height;

    public NativeAdConfigLambda(String name,
                          co.garrebex.remote.vizio.base.NativeAdBuilderConfig config,
                          o_2 modifier,
                          int width, int height, int __phase) {
        this.__phase = __phase;
        this.name = name;
        this.config = config;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (__phase) {
            case 0: {
                Y.o_2 composer = (Y.o_2) rawComposer;
                // rawChanged must be a non-null Integer, because unboxing null throws
                // NullPointerException.
                int changed = (Integer) rawChanged;
                return NativeAdComponentKt.invokeNativeAdComponent(
                    name, config, modifier, width, height, composer, changed);
            }
            default: {
                Y.o_2 composer = (Y.o_2) rawComposer;
                int changed = (Integer) rawChanged;
                return NativeAdComponentKt.rerunNativeAdComponent(
                    name, config, modifier, width, height, composer, changed);
            }
        }
    }
}
