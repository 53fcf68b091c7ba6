/*
 * Builds SubscriptionViewModel instances for Dagger from two providers, one yielding a
 * StorekitManager and one a SharePreferenceService. Callers obtain a factory through either create
 * overload. Each later get() call pulls a value from both providers and passes them to
 * newInstance, which calls the constructor directly.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel;


import co.garrebex.remote.vizio.data.global.StorekitManager;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class SubscriptionViewModel_Factory implements Provider {
  /**
   * Untyped provider; get() casts its result to StorekitManager, so a provider of any other type
   * fails with ClassCastException only when get() runs.
   */
  private final Provider storekitManagerProvider;

  private final Provider sharePreferenceServiceProvider;

  public SubscriptionViewModel_Factory(Provider storekitManagerProvider,
      Provider sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Both providers are asked on every call, storekit first, so the view model gets whatever
    // scoping those providers apply.
    return newInstance((StorekitManager) storekitManagerProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * Wraps each argument with Providers.j; the other create overload passes its providers through
   * unchanged.
   */
  public static SubscriptionViewModel_Factory create(javax.inject.Provider storekitManagerProvider,
      javax.inject.Provider sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(Providers.asDaggerProvider(storekitManagerProvider),
        Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static SubscriptionViewModel_Factory create(
      Provider storekitManagerProvider,
      Provider sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  public static SubscriptionViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new SubscriptionViewModel(storekitManager, sharePreferenceService);
  }
}
