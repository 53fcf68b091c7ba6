package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;

import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import wa.c_2;

import zb.I_2;

/**
 * Each get() builds a new ActionMediaViewModel; nothing here keeps or reuses the instance.
 */
public final class ActionMediaViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public ActionMediaViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ActionMediaViewModel get() {
    // Throws ClassCastException if the source yields anything other than a ConnectSDKUseCase.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static ActionMediaViewModel_Factory create(Wa.a_2 connectSDKUseCaseProvider) {
    // This overload passes its argument through I_2.j before storing it.
    return new ActionMediaViewModel_Factory(I_2.j(connectSDKUseCaseProvider));
  }

  public static ActionMediaViewModel_Factory create(
      c_2 connectSDKUseCaseProvider) {
    return new ActionMediaViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ActionMediaViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ActionMediaViewModel(connectSDKUseCase);
  }
}
