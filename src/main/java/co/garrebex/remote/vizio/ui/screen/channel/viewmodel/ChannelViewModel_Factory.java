/*
 * Builds ChannelViewModel instances for dependency injection from a provider of ConnectSDKUseCase.
 * Each get call asks that provider for a value and passes it to newInstance, so whether view
 * models share one use case depends on how that provider is scoped.
 */
package co.garrebex.remote.vizio.ui.screen.channel.viewmodel;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;


import dagger.internal.Provider;

import dagger.internal.Providers;

public final class ChannelViewModel_Factory implements Provider {
    private final Provider connectSDKUseCaseProvider;

    public ChannelViewModel_Factory(Provider provider) {
        this.connectSDKUseCaseProvider = provider;
    }

    public static ChannelViewModel_Factory create(Provider provider) {
        return new ChannelViewModel_Factory(provider);
    }

    public static ChannelViewModel_Factory create(javax.inject.Provider provider) {
        // The javax.inject.Provider provider goes through Providers.j because the constructor only takes Provider.
        return new ChannelViewModel_Factory(Providers.asDaggerProvider(provider));
    }

    public static ChannelViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new ChannelViewModel(connectSDKUseCase);
    }

    @Override
    public ChannelViewModel get() {
        // The provider result is cast unchecked to ConnectSDKUseCase, so a provider of another
        // type fails here with ClassCastException rather than at construction.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
