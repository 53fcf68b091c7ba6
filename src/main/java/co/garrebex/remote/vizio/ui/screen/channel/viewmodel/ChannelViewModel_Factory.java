package co.garrebex.remote.vizio.ui.screen.channel.viewmodel;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import Wa.a_2;

import wa.c_2;

import zb.I_2;

/**
 * Each get() builds a fresh ChannelViewModel; nothing is cached here.
 */
public final class ChannelViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;

    public ChannelViewModel_Factory(c_2 provider) {
        this.connectSDKUseCaseProvider = provider;
    }

    public static ChannelViewModel_Factory create(c_2 provider) {
        return new ChannelViewModel_Factory(provider);
    }

    public static ChannelViewModel_Factory create(a_2 provider) {
        // The a_2 provider goes through I_2.j because the constructor only takes c_2.
        return new ChannelViewModel_Factory(I_2.j(provider));
    }

    public static ChannelViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new ChannelViewModel(connectSDKUseCase);
    }

    @Override
    public ChannelViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
