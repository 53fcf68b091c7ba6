package co.garrebex.remote.vizio.ui.screen.discover;

import co.garrebex.remote.vizio.di.service.SharePreferenceInterface;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import Wa.a_2;

import wa.c_2;

import zb.I_2;

/**
 * Each get() builds a fresh DiscoverViewModel; nothing is cached here.
 */
public final class DiscoverViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;
    private final c_2 localStorageProvider;

    public DiscoverViewModel_Factory(c_2 provider, c_2 provider2) {
        this.connectSDKUseCaseProvider = provider;
        this.localStorageProvider = provider2;
    }

    public static DiscoverViewModel_Factory create(c_2 provider, c_2 provider2) {
        return new DiscoverViewModel_Factory(provider, provider2);
    }

    public static DiscoverViewModel_Factory create(a_2 provider, a_2 provider2) {
        // Both a_2 providers go through I_2.j because the constructor only takes c_2.
        return new DiscoverViewModel_Factory(I_2.j(provider), I_2.j(provider2));
    }

    public static DiscoverViewModel newInstance(ConnectSDKUseCase connectSDKUseCase, SharePreferenceInterface sharePreferenceInterface) {
        return new DiscoverViewModel(connectSDKUseCase, sharePreferenceInterface);
    }

    @Override
    public DiscoverViewModel get() {
        // Provider order matters: the first must yield a ConnectSDKUseCase and the second a
        // SharePreferenceInterface, or the casts throw.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get(), (SharePreferenceInterface) this.localStorageProvider.get());
    }
}
