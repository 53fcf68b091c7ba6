package co.garrebex.remote.vizio.ui.screen.home;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import Wa.a_2;

import wa.c_2;

import zb.I_2;

public final class HomeViewModel_Factory implements c_2 {
    private final c_2 sharePreferenceServiceProvider;

    public HomeViewModel_Factory(c_2 provider) {
        this.sharePreferenceServiceProvider = provider;
    }

    /**
     * Overload for javax-style providers; the argument goes through I_2.j before it is stored.
     */
    public static HomeViewModel_Factory create(a_2 javaxProvider) {
        return new HomeViewModel_Factory(I_2.j(javaxProvider));
    }

    public static HomeViewModel_Factory create(c_2 provider) {
        return new HomeViewModel_Factory(provider);
    }

    public static HomeViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new HomeViewModel(sharePreferenceService);
    }

    @Override
    public HomeViewModel get() {
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }
}
