/*
 * Builds SplashViewModel instances for dependency injection from two providers, one for the
 * preference service and one for the app initializer. Callers obtain a factory through either
 * create overload and then call get, or skip providers entirely through newInstance.
 */
package co.garrebex.remote.vizio.ui.screen.splash.viewmodel;


import co.garrebex.remote.vizio.data.global.AppInitializer;
import co.garrebex.remote.vizio.di.service.SharePreferenceInterface;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class SplashViewModel_Factory implements Provider {
  private final Provider sharePreferenceServiceProvider;

  private final Provider appInitializerProvider;

  public SplashViewModel_Factory(Provider sharePreferenceServiceProvider,
      Provider appInitializerProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    this.appInitializerProvider = appInitializerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both providers are queried on every call, preference service first, and a new view model is
    // built each time; a provider that returns the wrong type causes a ClassCastException here.
    return newInstance((SharePreferenceInterface) sharePreferenceServiceProvider.get(), (AppInitializer) appInitializerProvider.get());
  }

  /**
   * Each javax.inject.Provider provider is wrapped by Providers.j on its own, so the result holds two Provider providers just
   * like the other overload.
   */
  public static SplashViewModel_Factory create(
      javax.inject.Provider sharePreferenceServiceProvider,
      javax.inject.Provider appInitializerProvider) {
    return new SplashViewModel_Factory(Providers.asDaggerProvider(sharePreferenceServiceProvider), Providers.asDaggerProvider(appInitializerProvider));
  }

  public static SplashViewModel_Factory create(
      Provider sharePreferenceServiceProvider,
      Provider appInitializerProvider) {
    return new SplashViewModel_Factory(sharePreferenceServiceProvider, appInitializerProvider);
  }

  /**
   * Argument order matches the view model constructor, so the two values must not be swapped.
   */
  public static SplashViewModel newInstance(SharePreferenceInterface sharePreferenceService,
      AppInitializer appInitializer) {
    return new SplashViewModel(sharePreferenceService, appInitializer);
  }
}
