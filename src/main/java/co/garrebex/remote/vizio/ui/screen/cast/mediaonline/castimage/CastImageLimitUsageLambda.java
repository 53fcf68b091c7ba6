/*
 * Captures five values and, when called with one argument, passes them together with that
 * argument, cast to u_2, to buildImageGrid, returning its result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import G.u_2;

import Y.T0_2;

import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;

import sb.Function1;

import u2.o_2;

// Passes its argument with the captured values to buildImageGrid
public final class CastImageLimitUsageLambda implements Function1 {

    public final T0_2 firstState;
    public final T0_2 secondState;
    public final o_2 navigator;
    public final LimitUsageViewModel limitUsage;
    public final CastImageOnlineViewModel viewModel;

    /**
     * Constructor order differs from call order. new CastImageLimitUsageLambda(a, n, l, v, b)
     * calls buildImageGrid(a, b, n, l, v, arg), so the last constructor argument becomes the
     * second argument of the call.
     */
    public CastImageLimitUsageLambda(T0_2 firstState, o_2 navigator, LimitUsageViewModel limitUsage, CastImageOnlineViewModel viewModel, T0_2 secondState) {
        this.firstState = firstState;
        this.secondState = secondState;
        this.navigator = navigator;
        this.limitUsage = limitUsage;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.buildImageGrid(
            firstState, secondState, navigator, limitUsage, viewModel, (u_2) p0);
    }
}
