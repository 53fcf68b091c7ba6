/*
 * Builds VideoLocalViewModel objects for dependency injection. The factory holds a provider of
 * ConnectSDKUseCase, and each get asks it for a use case and passes that to newInstance, so every
 * call returns a new view model. The two create overloads differ only in the provider type they
 * accept.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class VideoLocalViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public VideoLocalViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public VideoLocalViewModel get() {
    // The cast assumes the stored provider yields a ConnectSDKUseCase; any other object fails here
    // with a ClassCastException, not at construction.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static VideoLocalViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    // This overload passes its argument through Providers.j before storing it.
    return new VideoLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static VideoLocalViewModel_Factory create(
      Provider connectSDKUseCaseProvider) {
    return new VideoLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static VideoLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new VideoLocalViewModel(connectSDKUseCase);
  }
}
