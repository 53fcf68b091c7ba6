package co.garrebex.remote.vizio.ui.screen.splash.viewmodel;

import Wa.a_2;

import co.garrebex.remote.vizio.data.global.AppInitializer;
import co.garrebex.remote.vizio.di.service.SharePreferenceInterface;

import wa.c_2;

import zb.I_2;

/**
 * Each get() builds a new SplashViewModel and pulls both dependencies from their providers again
 * every time.
 */
public final class SplashViewModel_Factory implements c_2 {
  private final c_2 sharePreferenceServiceProvider;

  private final c_2 appInitializerProvider;

  public SplashViewModel_Factory(c_2 sharePreferenceServiceProvider,
      c_2 appInitializerProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    this.appInitializerProvider = appInitializerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Order matters here. The shared-preference service comes first and the app initializer
    // second, matching the SplashViewModel constructor.
    return newInstance((SharePreferenceInterface) sharePreferenceServiceProvider.get(), (AppInitializer) appInitializerProvider.get());
  }

  /**
   * Each a_2 provider is wrapped by I_2.j on its own, so the result holds two c_2 providers just
   * like the other overload.
   */
  public static SplashViewModel_Factory create(
      a_2 sharePreferenceServiceProvider,
      a_2 appInitializerProvider) {
    return new SplashViewModel_Factory(I_2.j(sharePreferenceServiceProvider), I_2.j(appInitializerProvider));
  }

  public static SplashViewModel_Factory create(
      c_2 sharePreferenceServiceProvider,
      c_2 appInitializerProvider) {
    return new SplashViewModel_Factory(sharePreferenceServiceProvider, appInitializerProvider);
  }

  public static SplashViewModel newInstance(SharePreferenceInterface sharePreferenceService,
      AppInitializer appInitializer) {
    return new SplashViewModel(sharePreferenceService, appInitializer);
  }
}
