/*
 * Binds a ChannelViewModel to a one-argument call that casts its argument to q_2 and forwards both
 * to getIconChannels$lambda$5, returning that helper's result unchanged.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel;

import C7.q_2;

import sb.k;

public final class IconChannelsFunction implements k {
    public final ChannelViewModel viewModel;

    public IconChannelsFunction(ChannelViewModel channelViewModel) {
        this.viewModel = channelViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        return ChannelViewModel$getIconChannels$1.getIconChannels$lambda$5(this.viewModel, (q_2) obj);
    }
}
