/*
 * Builds LimitTabViewModel instances for Dagger from one provider of SharePreferenceService. get()
 * resolves that provider and passes the result to newInstance, which calls the constructor. Both
 * create overloads return a new factory, and the javax.inject overload wraps its provider as a
 * Dagger provider first.
 */
package co.garrebex.remote.vizio.data.limit.tab;


import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class LimitTabViewModel_Factory implements Provider {
    private final Provider sharePreferenceServiceProvider;

    public LimitTabViewModel_Factory(
            Provider sharePreferenceServiceProvider) {
        this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    }

    @Override
    public LimitTabViewModel get() {
        // The provider is asked on every call, so each get() returns a new view model; a provider
        // yielding another type makes the cast throw ClassCastException.
        return newInstance((SharePreferenceService) sharePreferenceServiceProvider.get());
    }

    // Wraps the given provider before building the factory.
    public static LimitTabViewModel_Factory create(
            javax.inject.Provider sharePreferenceServiceProvider) {
        return new LimitTabViewModel_Factory(Providers.asDaggerProvider(sharePreferenceServiceProvider));
    }

    public static LimitTabViewModel_Factory create(
            Provider sharePreferenceServiceProvider) {
        return new LimitTabViewModel_Factory(sharePreferenceServiceProvider);
    }

    public static LimitTabViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new LimitTabViewModel(sharePreferenceService);
    }
}
