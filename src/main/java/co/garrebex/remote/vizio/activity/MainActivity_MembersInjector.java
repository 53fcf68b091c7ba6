/*
 * Fills MainActivity's three injected fields from Dagger providers. A create factory stores the
 * providers, converting javax.inject ones to Dagger providers first. injectMembers calls get() on
 * each provider and writes the result through the matching static setter: shared-preference
 * service, then connect use case, then storekit manager. The static setters assign the fields
 * directly, so those fields cannot be private.
 */
package co.garrebex.remote.vizio.activity;

import co.garrebex.remote.vizio.data.global.StorekitManager;
import co.garrebex.remote.vizio.di.service.SharePreferenceService;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;




public final class MainActivity_MembersInjector implements dagger.MembersInjector {
  /**
   * The providers are held as raw types; the casts in injectMembers give the values their types.
   */
  private final dagger.internal.Provider sharePreferenceServiceProvider;

  private final dagger.internal.Provider connectSDKUseCaseProvider;

  private final dagger.internal.Provider storekitManagerProvider;

  public MainActivity_MembersInjector(dagger.internal.Provider sharePreferenceServiceProvider,
      dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider storekitManagerProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.storekitManagerProvider = storekitManagerProvider;
  }

  public static dagger.MembersInjector create(
      dagger.internal.Provider sharePreferenceServiceProvider,
      dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider storekitManagerProvider) {
    return new MainActivity_MembersInjector(sharePreferenceServiceProvider, connectSDKUseCaseProvider, storekitManagerProvider);
  }

  /**
   * Overload for javax.inject.Provider providers. Each one passes through dagger.internal.Providers.j before the constructor stores it.
   */
  public static dagger.MembersInjector create(
      javax.inject.Provider sharePreferenceServiceProvider,
      javax.inject.Provider connectSDKUseCaseProvider,
      javax.inject.Provider storekitManagerProvider) {
    return new MainActivity_MembersInjector(dagger.internal.Providers.asDaggerProvider(sharePreferenceServiceProvider),
        dagger.internal.Providers.asDaggerProvider(connectSDKUseCaseProvider), dagger.internal.Providers.asDaggerProvider(storekitManagerProvider));
  }

  /**
   * Untyped entry point from dagger.MembersInjector; an argument that is not a MainActivity fails
   * with ClassCastException at the cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((MainActivity) instance);
  }

  /**
   * Each provider is asked once per call, so injecting the same activity twice fetches and assigns
   * all three fields again.
   */
  public void injectMembers(MainActivity instance) {
    injectSharePreferenceService(instance, (SharePreferenceService) sharePreferenceServiceProvider.get());
    injectConnectSDKUseCase(instance, (ConnectSDKUseCase) connectSDKUseCaseProvider.get());
    injectStorekitManager(instance, (StorekitManager) storekitManagerProvider.get());
  }

  /**
   * Can be called on its own to set a single field without the providers; it performs no null
   * check.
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
