package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import wa.c_2;

import zb.I_2;

/**
 * Builds an ImageLocalViewModel from a provider of ConnectSDKUseCase, and asks that provider again
 * on every get().
 */
public final class ImageLocalViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public ImageLocalViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ImageLocalViewModel get() {
    // Each call constructs a new view model. The cast fails if the provider yields any other type.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static ImageLocalViewModel_Factory create(Wa.a_2 connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static ImageLocalViewModel_Factory create(
      c_2 connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ImageLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ImageLocalViewModel(connectSDKUseCase);
  }
}
