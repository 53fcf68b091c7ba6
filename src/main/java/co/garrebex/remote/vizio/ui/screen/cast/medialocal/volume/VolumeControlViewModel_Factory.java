package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import wa.Provider;
import zb.I_2;

/** Factory for {@link VolumeControlViewModel}. */
public final class VolumeControlViewModel_Factory implements Provider<VolumeControlViewModel> {
  /**
   * Queried again on every get(), so each view model receives whatever this provider yields at
   * that moment.
   */
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  public VolumeControlViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  /**
   * Builds a new view model on each call; nothing here caches the result.
   */
  @Override
  public VolumeControlViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get());
  }

  public static VolumeControlViewModel_Factory create(
      Wa.a_2 connectSDKUseCaseProvider) {
    return new VolumeControlViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static VolumeControlViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new VolumeControlViewModel_Factory(connectSDKUseCaseProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static VolumeControlViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new VolumeControlViewModel(connectSDKUseCase);
  }
}
