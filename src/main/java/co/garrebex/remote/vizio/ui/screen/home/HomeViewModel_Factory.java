/*
 * Supplies HomeViewModel instances for Dagger. The factory keeps a provider of
 * SharePreferenceService, and each get() asks that provider for a service and passes it to the
 * constructor through newInstance.
 */
package co.garrebex.remote.vizio.ui.screen.home;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;


import dagger.internal.Provider;

import dagger.internal.Providers;

public final class HomeViewModel_Factory implements Provider {
    private final Provider sharePreferenceServiceProvider;

    public HomeViewModel_Factory(Provider provider) {
        this.sharePreferenceServiceProvider = provider;
    }

    /**
     * Overload for javax-style providers; the argument goes through Providers.j before it is stored.
     */
    public static HomeViewModel_Factory create(javax.inject.Provider javaxProvider) {
        return new HomeViewModel_Factory(Providers.asDaggerProvider(javaxProvider));
    }

    public static HomeViewModel_Factory create(Provider provider) {
        return new HomeViewModel_Factory(provider);
    }

    public static HomeViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new HomeViewModel(sharePreferenceService);
    }

    @Override
    public HomeViewModel get() {
        // The provider's untyped result is cast here, so a provider of the wrong type fails with
        // ClassCastException at get() rather than at construction.
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
