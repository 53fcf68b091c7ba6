package co.garrebex.remote.vizio.ui.screen.remote.view.vizio;

import Wa.a_2;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import wa.c_2;

import zb.I_2;

public final class VizioViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public VizioViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  /**
   * Queries the provider on every call and returns a new VizioViewModel each time; nothing is
   * cached here.
   */
  @Override
  public VizioViewModel get() {
    // Throws ClassCastException if the provider yields anything other than a ConnectSDKUseCase.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static VizioViewModel_Factory create(
      a_2 connectSDKUseCaseProvider) {
    return new VizioViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static VizioViewModel_Factory create(
      c_2 connectSDKUseCaseProvider) {
    return new VizioViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static VizioViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new VizioViewModel(connectSDKUseCase);
  }
}
