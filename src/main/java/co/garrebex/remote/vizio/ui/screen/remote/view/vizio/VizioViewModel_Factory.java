/*
 * Dagger factory that builds a VizioViewModel from a ConnectSDKUseCase supplied by a provider. The
 * create overloads accept either a javax.inject or a Dagger provider, and the javax.inject one is
 * wrapped through Providers.asDaggerProvider first.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio;


import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class VizioViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public VizioViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public VizioViewModel get() {
    // Queries the provider on every get and constructs a fresh VizioViewModel each time. The cast
    // throws ClassCastException if the provider yields another type.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static VizioViewModel_Factory create(
      javax.inject.Provider connectSDKUseCaseProvider) {
    return new VizioViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static VizioViewModel_Factory create(
      Provider connectSDKUseCaseProvider) {
    return new VizioViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static VizioViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new VizioViewModel(connectSDKUseCase);
  }
}
