/*
 * Builds LimitAdViewModel instances for Dagger from a single SharePreferenceService provider.
 * get() resolves that provider and calls newInstance. create returns a new factory and adapts a
 * javax.inject provider when given one, and newInstance lets callers construct the view model
 * directly.
 */
package co.garrebex.remote.vizio.data.limit.ad;


import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class LimitAdViewModel_Factory implements Provider {
  private final Provider localStorageProvider;

  public LimitAdViewModel_Factory(Provider localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitAdViewModel get() {
    // Nothing is cached here, so each get() yields a new view model.
    return newInstance((SharePreferenceService) localStorageProvider.get());
  }

  // Wraps the given provider before building the factory.
  public static LimitAdViewModel_Factory create(
      javax.inject.Provider localStorageProvider) {
    return new LimitAdViewModel_Factory(Providers.asDaggerProvider(localStorageProvider));
  }

  public static LimitAdViewModel_Factory create(
      Provider localStorageProvider) {
    return new LimitAdViewModel_Factory(localStorageProvider);
  }

  public static LimitAdViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitAdViewModel(localStorage);
  }
}
