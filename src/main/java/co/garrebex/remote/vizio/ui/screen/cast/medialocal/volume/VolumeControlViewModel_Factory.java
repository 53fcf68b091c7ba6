/*
 * Builds VolumeControlViewModel instances from a provider of ConnectSDKUseCase. get() asks that
 * provider for a use case on every call and hands it to newInstance, which constructs a new view
 * model each time, so no instance is kept here.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Provider;
import dagger.internal.Providers;

/** Factory for {@link VolumeControlViewModel}. */
public final class VolumeControlViewModel_Factory implements Provider<VolumeControlViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  public VolumeControlViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public VolumeControlViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get());
  }

  /**
   * Wraps a plain javax.inject.Provider with Providers.asDaggerProvider before storing it. An
   * argument that is already a dagger Provider selects the overload below instead, because Java
   * picks the more specific parameter type.
   */
  public static VolumeControlViewModel_Factory create(
      javax.inject.Provider connectSDKUseCaseProvider) {
    return new VolumeControlViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static VolumeControlViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new VolumeControlViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static VolumeControlViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new VolumeControlViewModel(connectSDKUseCase);
  }
}
