/*
 * Builds a new CastVideoViewModel each time get() is called, pulling a ConnectSDKUseCase and a
 * SharePreferenceService from the two stored providers and handing them to newInstance. The create
 * overloads differ only in provider type: javax.inject providers are wrapped with
 * Providers.asDaggerProvider, dagger.internal providers are stored as given.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;

public final class CastVideoViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider connectSDKUseCaseProvider;

  private final dagger.internal.Provider sharePreferenceServiceProvider;

  public CastVideoViewModel_Factory(dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public CastVideoViewModel get() {
    // Both providers are queried on every call, use case first, then preferences, and their
    // results are cast; a provider yielding another type throws ClassCastException here.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static CastVideoViewModel_Factory create(
      javax.inject.Provider connectSDKUseCaseProvider,
      javax.inject.Provider sharePreferenceServiceProvider) {
    // Overload for javax.inject.Provider arguments; each one is passed through Providers.j before being stored.
    return new CastVideoViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static CastVideoViewModel_Factory create(
      dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    return new CastVideoViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  /**
   * Direct constructor call with no providers involved, for when both dependencies are already at
   * hand.
   */
  public static CastVideoViewModel newInstance(ConnectSDKUseCase connectSdkUseCase,
      SharePreferenceService sharePreferenceService) {
    return new CastVideoViewModel(connectSdkUseCase, sharePreferenceService);
  }
}
