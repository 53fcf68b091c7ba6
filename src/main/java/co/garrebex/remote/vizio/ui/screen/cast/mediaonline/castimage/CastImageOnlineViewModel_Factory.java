/*
 * Builds CastImageOnlineViewModel instances from two providers, one for ConnectSDKUseCase and one
 * for SharePreferenceService. get() asks each provider for a value on every call, the use case
 * first, and passes both values to newInstance. newInstance constructs a new view model each time,
 * so no instance is kept here.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

/** Factory for {@link CastImageOnlineViewModel}. */
public final class CastImageOnlineViewModel_Factory implements Provider<CastImageOnlineViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public CastImageOnlineViewModel_Factory(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public CastImageOnlineViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * Overload for the javax.inject.Provider form; each argument goes through Providers.j before being stored.
   */
  public static CastImageOnlineViewModel_Factory create(
      javax.inject.Provider connectSDKUseCaseProvider,
      javax.inject.Provider sharePreferenceServiceProvider) {
    // Both raw providers are wrapped by Providers.asDaggerProvider and passed to the constructor
    // in the same order, the use case first and then the preferences.
    return new CastImageOnlineViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * Java picks this overload when both arguments already have the dagger Provider type, because it
   * is more specific than the javax.inject form.
   */
  public static CastImageOnlineViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new CastImageOnlineViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static CastImageOnlineViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new CastImageOnlineViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
