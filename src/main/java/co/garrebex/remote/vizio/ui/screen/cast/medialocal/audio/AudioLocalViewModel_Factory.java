package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import wa.c_2;

import zb.I_2;

/**
 * Builds a new AudioLocalViewModel on every get(), asking the held provider for the use case each
 * time.
 */
public final class AudioLocalViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public AudioLocalViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public AudioLocalViewModel get() {
    // If the provider returns anything other than a ConnectSDKUseCase, this cast throws
    // ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  /**
   * This overload passes its argument through I_2.j first, while the other overload stores its
   * argument unchanged.
   */
  public static AudioLocalViewModel_Factory create(Wa.a_2 connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static AudioLocalViewModel_Factory create(c_2 connectSDKUseCaseProvider) {
    return new AudioLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static AudioLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new AudioLocalViewModel(connectSDKUseCase);
  }
}
