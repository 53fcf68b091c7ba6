package co.garrebex.remote.vizio.activity;

import co.garrebex.remote.vizio.data.global.StorekitManager;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import ma.a_2;

import wa.c_2;

import zb.I_2;

/**
 * Sets MainActivity's three injected fields. Each injection calls get() on every provider again.
 */
public final class MainActivity_MembersInjector implements a_2 {
  private final c_2 sharePreferenceServiceProvider;

  private final c_2 connectSDKUseCaseProvider;

  private final c_2 storekitManagerProvider;

  public MainActivity_MembersInjector(c_2 sharePreferenceServiceProvider,
      c_2 connectSDKUseCaseProvider,
      c_2 storekitManagerProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.storekitManagerProvider = storekitManagerProvider;
  }

  public static a_2 create(
      c_2 sharePreferenceServiceProvider,
      c_2 connectSDKUseCaseProvider,
      c_2 storekitManagerProvider) {
    return new MainActivity_MembersInjector(sharePreferenceServiceProvider, connectSDKUseCaseProvider, storekitManagerProvider);
  }

  /**
   * Overload for Wa.a_2 providers. Each one passes through I_2.j before the constructor stores it.
   */
  public static a_2 create(
      Wa.a_2 sharePreferenceServiceProvider,
      Wa.a_2 connectSDKUseCaseProvider,
      Wa.a_2 storekitManagerProvider) {
    return new MainActivity_MembersInjector(I_2.j(sharePreferenceServiceProvider),
        I_2.j(connectSDKUseCaseProvider), I_2.j(storekitManagerProvider));
  }

  /**
   * Untyped entry point. It throws ClassCastException if instance is not a MainActivity.
   */
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  /**
   * The order is fixed: preferences, connect use case, store manager. If a provider throws, the
   * fields after it stay unset.
   */
  public void injectMembers(MainActivity instance) {
    injectSharePreferenceService(instance, (SharePreferenceService) sharePreferenceServiceProvider.get());
    injectConnectSDKUseCase(instance, (ConnectSDKUseCase) connectSDKUseCaseProvider.get());
    injectStorekitManager(instance, (StorekitManager) storekitManagerProvider.get());
  }

  /**
   * These setters write the fields directly, so the fields must be visible within this package.
   */
  public static void injectSharePreferenceService(MainActivity instance,
      SharePreferenceService sharePreferenceService) {
    instance.sharePreferenceService = sharePreferenceService;
  }

  public static void injectConnectSDKUseCase(MainActivity instance,
      ConnectSDKUseCase connectSDKUseCase) {
    instance.connectSDKUseCase = connectSDKUseCase;
  }

  public static void injectStorekitManager(MainActivity instance, StorekitManager storekitManager) {
    instance.storekitManager = storekitManager;
  }
}
