/*
 * Dagger factory that builds an AudioLocalViewModel from a provider of ConnectSDKUseCase. get()
 * asks the stored provider for a use case on every call and passes it to newInstance, which calls
 * the view model constructor. The two static create overloads accept either provider type and both
 * end in the same constructor.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AudioLocalViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public AudioLocalViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public AudioLocalViewModel get() {
    // The stored provider is untyped, so its result is cast to ConnectSDKUseCase; a provider of
    // any other type fails here.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  /**
   * This overload passes its argument through Providers.j first, while the other overload stores its
   * argument unchanged.
   */
  public static AudioLocalViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static AudioLocalViewModel_Factory create(Provider connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static AudioLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new AudioLocalViewModel(connectSDKUseCase);
  }
}
