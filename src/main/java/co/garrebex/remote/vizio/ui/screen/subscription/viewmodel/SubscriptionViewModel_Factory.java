package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel;

import Wa.a_2;

import co.garrebex.remote.vizio.data.global.StorekitManager;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import wa.c_2;

import zb.I_2;

/**
 * Builds a new SubscriptionViewModel on every get(); nothing here caches the result.
 */
public final class SubscriptionViewModel_Factory implements c_2 {
  private final c_2 storekitManagerProvider;

  private final c_2 sharePreferenceServiceProvider;

  public SubscriptionViewModel_Factory(c_2 storekitManagerProvider,
      c_2 sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Each call asks both providers again, and a provider returning another type fails here with
    // ClassCastException.
    return newInstance((StorekitManager) storekitManagerProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * Wraps each argument with I_2.j; the other create overload passes its providers through
   * unchanged.
   */
  public static SubscriptionViewModel_Factory create(a_2 storekitManagerProvider,
      a_2 sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(I_2.j(storekitManagerProvider),
        I_2.j(sharePreferenceServiceProvider));
  }

  public static SubscriptionViewModel_Factory create(
      c_2 storekitManagerProvider,
      c_2 sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  public static SubscriptionViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new SubscriptionViewModel(storekitManager, sharePreferenceService);
  }
}
