package co.garrebex.remote.vizio.data.limit.tab;

import Wa.a_2;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import wa.c_2;

import zb.I_2;

public final class LimitTabViewModel_Factory implements c_2 {
    private final c_2 sharePreferenceServiceProvider;

    public LimitTabViewModel_Factory(
            c_2 sharePreferenceServiceProvider) {
        this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    }

    @Override
    public LimitTabViewModel get() {
        // A fresh LimitTabViewModel is created on each get(). The cast throws if the provider
        // returns anything other than a SharePreferenceService.
        return newInstance((SharePreferenceService) sharePreferenceServiceProvider.get());
    }

    // Wraps the given provider before building the factory.
    public static LimitTabViewModel_Factory create(
            a_2 sharePreferenceServiceProvider) {
        return new LimitTabViewModel_Factory(I_2.j(sharePreferenceServiceProvider));
    }

    /**
     * Passes the provider through unwrapped, unlike the other create overload.
     */
    public static LimitTabViewModel_Factory create(
            c_2 sharePreferenceServiceProvider) {
        return new LimitTabViewModel_Factory(sharePreferenceServiceProvider);
    }

    public static LimitTabViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new LimitTabViewModel(sharePreferenceService);
    }
}
