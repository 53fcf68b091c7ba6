/*
 * Dagger factory that builds a RemoteViewModel from a ConnectSDKUseCase supplied by a provider.
 * The create overloads accept either a javax.inject or a Dagger provider, and the javax.inject one
 * is wrapped through Providers.asDaggerProvider first.
 */
package co.garrebex.remote.vizio.ui.screen.remote.viewmodel;


import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class RemoteViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public RemoteViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public RemoteViewModel get() {
    // Queries the provider on every get and constructs a fresh RemoteViewModel each time. The cast
    // throws ClassCastException if the provider yields another type.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static RemoteViewModel_Factory create(
      javax.inject.Provider connectSDKUseCaseProvider) {
    return new RemoteViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static RemoteViewModel_Factory create(
      Provider connectSDKUseCaseProvider) {
    return new RemoteViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static RemoteViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new RemoteViewModel(connectSDKUseCase);
  }
}
