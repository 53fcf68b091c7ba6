/*
 * Builds CastViewModel instances for Dagger. get asks the stored provider for a ConnectSDKUseCase
 * on each call and passes it to newInstance, so every get creates a new CastViewModel.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel;


import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class CastViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public CastViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public CastViewModel get() {
    // If the provider returns anything other than a ConnectSDKUseCase, this cast throws
    // ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  /**
   * Adapts a javax.inject.Provider to Dagger's Provider type before wrapping it. The overload
   * below takes a Dagger Provider directly.
   */
  public static CastViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    return new CastViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static CastViewModel_Factory create(Provider connectSDKUseCaseProvider) {
    return new CastViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static CastViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new CastViewModel(connectSDKUseCase);
  }
}
