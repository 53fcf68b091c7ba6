/*
 * Forwards its one argument, cast to v_2, together with three captured values to buildImageList,
 * and returns the result.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import F.v_2;

import Y.T0_2;

import co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel;

import sb.Function1;

// Passes its argument with the captured values to buildImageList
public final class CastImageUsageLambda implements Function1 {

    public final T0_2 state;
    public final LimitUsageViewModel limitUsage;
    public final CastImageOnlineViewModel viewModel;

    /**
     * Constructor order differs from call order: new CastImageUsageLambda(l, v, s) calls
     * buildImageList(s, l, v, arg).
     */
    public CastImageUsageLambda(LimitUsageViewModel limitUsage, CastImageOnlineViewModel viewModel, T0_2 state) {
        this.state = state;
        this.limitUsage = limitUsage;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        return CastImageOnlineScreenKt$CastImageOnlineScreen$4$2.buildImageList(
            state, limitUsage, viewModel, (v_2) p0);
    }
}
