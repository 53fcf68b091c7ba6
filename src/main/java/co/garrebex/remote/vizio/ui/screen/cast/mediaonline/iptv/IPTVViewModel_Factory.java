package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import zb.I_2;

/**
 * Creates a new IPTVViewModel on every get(), reading the single source each time.
 */
public final class IPTVViewModel_Factory implements wa.c_2 {
  private final wa.c_2 connectSDKUseCaseProvider;

  public IPTVViewModel_Factory(wa.c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public IPTVViewModel get() {
    // A source yielding anything other than a ConnectSDKUseCase makes this cast throw.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static IPTVViewModel_Factory create(
      Wa.a_2 connectSDKUseCaseProvider) {
    // Overload for a Wa.a_2 argument, which passes through I_2.j first.
    return new IPTVViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static IPTVViewModel_Factory create(
      wa.c_2 connectSDKUseCaseProvider) {
    return new IPTVViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static IPTVViewModel newInstance(ConnectSDKUseCase connectSdkUseCase) {
    return new IPTVViewModel(connectSdkUseCase);
  }
}
