package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import co.garrebex.remote.vizio.di.service.SharePreferenceService;
import co.garrebex.remote.vizio.domain.usecase.ConnectSDKUseCase;

import zb.I_2;

/**
 * Builds a new CastVideoViewModel on every get(); nothing is cached here, so each call gets its
 * own instance.
 */
public final class CastVideoViewModel_Factory implements wa.c_2 {
  private final wa.c_2 connectSDKUseCaseProvider;

  private final wa.c_2 sharePreferenceServiceProvider;

  public CastVideoViewModel_Factory(wa.c_2 connectSDKUseCaseProvider,
      wa.c_2 sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public CastVideoViewModel get() {
    // Both sources are read on each get(); if either yields another type, the cast throws
    // ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static CastVideoViewModel_Factory create(
      Wa.a_2 connectSDKUseCaseProvider,
      Wa.a_2 sharePreferenceServiceProvider) {
    // Overload for Wa.a_2 arguments; each one is passed through I_2.j before being stored.
    return new CastVideoViewModel_Factory(I_2.j(connectSDKUseCaseProvider), I_2.j(sharePreferenceServiceProvider));
  }

  public static CastVideoViewModel_Factory create(
      wa.c_2 connectSDKUseCaseProvider,
      wa.c_2 sharePreferenceServiceProvider) {
    return new CastVideoViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static CastVideoViewModel newInstance(ConnectSDKUseCase connectSdkUseCase,
      SharePreferenceService sharePreferenceService) {
    return new CastVideoViewModel(connectSdkUseCase, sharePreferenceService);
  }
}
