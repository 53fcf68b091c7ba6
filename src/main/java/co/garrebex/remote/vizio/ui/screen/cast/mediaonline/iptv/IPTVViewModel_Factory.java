/*
 * Creates a new IPTVViewModel on every get(), fetching a ConnectSDKUseCase from the stored
 * provider and passing it to newInstance. The javax.inject create overload wraps its provider with
 * Providers.asDaggerProvider; the dagger.internal overload stores it as given.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;

public final class IPTVViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider connectSDKUseCaseProvider;

  public IPTVViewModel_Factory(dagger.internal.Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public IPTVViewModel get() {
    // The provider's result is cast to ConnectSDKUseCase, so a provider of another type fails here
    // rather than at construction.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static IPTVViewModel_Factory create(
      javax.inject.Provider connectSDKUseCaseProvider) {
    // Overload for a javax.inject.Provider argument, which passes through Providers.j first.
    return new IPTVViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static IPTVViewModel_Factory create(
      dagger.internal.Provider connectSDKUseCaseProvider) {
    return new IPTVViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static IPTVViewModel newInstance(ConnectSDKUseCase connectSdkUseCase) {
    return new IPTVViewModel(connectSdkUseCase);
  }
}
