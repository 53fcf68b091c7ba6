package co.garrebex.remote.vizio.ui.screen.remote.viewmodel;

import Wa.a_2;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import wa.c_2;

import zb.I_2;

public final class RemoteViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public RemoteViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  /**
   * Queries the provider on every call and returns a new RemoteViewModel each time; nothing is
   * cached here.
   */
  @Override
  public RemoteViewModel get() {
    // Throws ClassCastException if the provider yields anything other than a ConnectSDKUseCase.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static RemoteViewModel_Factory create(
      a_2 connectSDKUseCaseProvider) {
    return new RemoteViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static RemoteViewModel_Factory create(
      c_2 connectSDKUseCaseProvider) {
    return new RemoteViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static RemoteViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new RemoteViewModel(connectSDKUseCase);
  }
}
