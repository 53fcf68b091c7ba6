/*
 * Adapts a one-argument invoke call to one of two static ChannelScreen helper methods, passing
 * along the captured state and view model. The kind set at construction picks the target: 0 casts
 * the argument to v_2, and every other value casts it to Community.TVApp. An argument of the wrong
 * type fails with ClassCastException.
 */
package co.garrebex.remote.vizio.ui.screen.channel.view;

import F.v_2;

import Y.T0_2;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.vizio.ui.screen.channel.viewmodel.ChannelViewModel;

import sb.k;

public final class ChannelScreenCallback implements k {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final T0_2 state;
    public final ChannelViewModel viewModel;

    public ChannelScreenCallback(T0_2 state, ChannelViewModel channelViewModel, int kind) {
        this.kind = kind;
        this.state = state;
        this.viewModel = channelViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ChannelScreenKt$ChannelScreen$2.invoke$lambda$2$lambda$1(this.state, this.viewModel, (v_2) obj);
            default:
                return ChannelScreenKt$ChannelScreen$2$1$1$1$1.invoke$lambda$4$lambda$3$lambda$2$lambda$0(this.state, this.viewModel, (Community.TVApp) obj);
        }
    }
}
