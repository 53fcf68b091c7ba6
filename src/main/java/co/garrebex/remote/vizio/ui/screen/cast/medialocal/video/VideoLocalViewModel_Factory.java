package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import wa.c_2;

import zb.I_2;

/**
 * Each get() builds a new VideoLocalViewModel; nothing here keeps or reuses the instance.
 */
public final class VideoLocalViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public VideoLocalViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public VideoLocalViewModel get() {
    // Throws ClassCastException if the source yields anything other than a ConnectSDKUseCase.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static VideoLocalViewModel_Factory create(Wa.a_2 connectSDKUseCaseProvider) {
    // This overload passes its argument through I_2.j before storing it.
    return new VideoLocalViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static VideoLocalViewModel_Factory create(
      c_2 connectSDKUseCaseProvider) {
    return new VideoLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static VideoLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new VideoLocalViewModel(connectSDKUseCase);
  }
}
