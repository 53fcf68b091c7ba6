/*
 * Builds DiscoverViewModel instances for dependency injection from two providers, one for
 * ConnectSDKUseCase and one for SharePreferenceInterface. Each get call pulls a value from both
 * providers and passes them to newInstance in that order, so any sharing of those dependencies
 * comes from how the providers are scoped.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

import co.garrebex.remote.vizio.di.service.SharePreferenceInterface;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;


import dagger.internal.Provider;

import dagger.internal.Providers;

public final class DiscoverViewModel_Factory implements Provider {
    private final Provider connectSDKUseCaseProvider;
    /**
     * Supplies the SharePreferenceInterface argument; create and the constructor take it second.
     */
    private final Provider localStorageProvider;

    public DiscoverViewModel_Factory(Provider provider, Provider provider2) {
        this.connectSDKUseCaseProvider = provider;
        this.localStorageProvider = provider2;
    }

    public static DiscoverViewModel_Factory create(Provider provider, Provider provider2) {
        return new DiscoverViewModel_Factory(provider, provider2);
    }

    public static DiscoverViewModel_Factory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        // Both javax.inject.Provider providers go through Providers.j because the constructor only takes Provider.
        return new DiscoverViewModel_Factory(Providers.asDaggerProvider(provider), Providers.asDaggerProvider(provider2));
    }

    public static DiscoverViewModel newInstance(ConnectSDKUseCase connectSDKUseCase, SharePreferenceInterface sharePreferenceInterface) {
        return new DiscoverViewModel(connectSDKUseCase, sharePreferenceInterface);
    }

    @Override
    public DiscoverViewModel get() {
        // Both provider results are cast unchecked, and the use case is fetched before the
        // preference store.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get(), (SharePreferenceInterface) this.localStorageProvider.get());
    }
}
