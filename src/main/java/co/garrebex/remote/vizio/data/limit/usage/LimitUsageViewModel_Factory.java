/*
 * Builds a LimitUsageViewModel on each get() by taking a SharePreferenceService from the wrapped
 * provider and passing it to the constructor through newInstance. Both create overloads lead to
 * the same constructor, and the javax.inject one is first adapted with Providers.asDaggerProvider.
 * Nothing is cached here, so every get() returns a new view model.
 */
package co.garrebex.remote.vizio.data.limit.usage;


import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class LimitUsageViewModel_Factory implements Provider {
  private final Provider localStorageProvider;

  public LimitUsageViewModel_Factory(Provider localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitUsageViewModel get() {
    return newInstance((SharePreferenceService) localStorageProvider.get());
  }

  public static LimitUsageViewModel_Factory create(
      javax.inject.Provider localStorageProvider) {
    return new LimitUsageViewModel_Factory(Providers.asDaggerProvider(localStorageProvider));
  }

  public static LimitUsageViewModel_Factory create(
      Provider localStorageProvider) {
    return new LimitUsageViewModel_Factory(localStorageProvider);
  }

  public static LimitUsageViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitUsageViewModel(localStorage);
  }
}
