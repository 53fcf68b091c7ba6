/*
 * Creates SettingViewModel instances for dependency injection from a provider of StorekitManager,
 * either through get or directly through newInstance.
 */
package co.garrebex.remote.vizio.ui.screen.setting.viewmodel;


import co.garrebex.remote.vizio.data.global.StorekitManager;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class SettingViewModel_Factory implements Provider {
  private final Provider storekitManagerProvider;

  public SettingViewModel_Factory(Provider storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public SettingViewModel get() {
    // Each call asks the provider again and builds a new view model; whether the StorekitManager
    // is shared depends on that provider.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  /**
   * An javax.inject.Provider provider is wrapped by Providers.j, so both overloads produce a factory that holds a Provider.
   */
  public static SettingViewModel_Factory create(
      javax.inject.Provider storekitManagerProvider) {
    return new SettingViewModel_Factory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  public static SettingViewModel_Factory create(
      Provider storekitManagerProvider) {
    return new SettingViewModel_Factory(storekitManagerProvider);
  }

  /**
   * Bypasses the providers, so a caller can build the view model from a manager it already holds.
   */
  public static SettingViewModel newInstance(StorekitManager storekitManager) {
    return new SettingViewModel(storekitManager);
  }
}
