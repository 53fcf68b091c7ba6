/*
 * Builds ActionMediaViewModel objects for dependency injection. The factory holds a provider of
 * ConnectSDKUseCase, and each get asks that provider for a use case and passes it to newInstance,
 * so every call returns a new view model. The two create overloads differ only in the provider
 * type they accept.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class ActionMediaViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public ActionMediaViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ActionMediaViewModel get() {
    // The cast assumes the stored provider yields a ConnectSDKUseCase; any other object fails here
    // with a ClassCastException, not when the factory is built.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static ActionMediaViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    // This overload passes its argument through Providers.j before storing it.
    return new ActionMediaViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static ActionMediaViewModel_Factory create(
      Provider connectSDKUseCaseProvider) {
    return new ActionMediaViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ActionMediaViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ActionMediaViewModel(connectSDKUseCase);
  }
}
