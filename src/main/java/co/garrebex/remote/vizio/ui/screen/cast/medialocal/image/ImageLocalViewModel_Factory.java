/*
 * Creates ImageLocalViewModel instances for Dagger, pulling a ConnectSDKUseCase from the held
 * provider on each get.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class ImageLocalViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public ImageLocalViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ImageLocalViewModel get() {
    // The provider's value is cast to ConnectSDKUseCase; a different type fails here with
    // ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  /**
   * Adapts a javax.inject provider into a Dagger one, so both create overloads end in the same
   * constructor.
   */
  public static ImageLocalViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static ImageLocalViewModel_Factory create(
      Provider connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  /**
   * Static, so the view model can be built without a factory instance.
   */
  public static ImageLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ImageLocalViewModel(connectSDKUseCase);
  }
}
