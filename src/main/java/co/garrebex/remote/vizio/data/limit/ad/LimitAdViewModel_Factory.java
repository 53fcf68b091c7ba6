package co.garrebex.remote.vizio.data.limit.ad;

import Wa.a_2;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;

import wa.c_2;

import zb.I_2;

public final class LimitAdViewModel_Factory implements c_2 {
  private final c_2 localStorageProvider;

  public LimitAdViewModel_Factory(c_2 localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitAdViewModel get() {
    // Every get() creates a separate LimitAdViewModel from whatever the provider returns at that
    // moment.
    return newInstance((SharePreferenceService) localStorageProvider.get());
  }

  // Wraps the given provider before building the factory.
  public static LimitAdViewModel_Factory create(
      a_2 localStorageProvider) {
    return new LimitAdViewModel_Factory(I_2.j(localStorageProvider));
  }

  /**
   * Overload for providers that need no wrapping; they are passed through unchanged.
   */
  public static LimitAdViewModel_Factory create(
      c_2 localStorageProvider) {
    return new LimitAdViewModel_Factory(localStorageProvider);
  }

  public static LimitAdViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitAdViewModel(localStorage);
  }
}
