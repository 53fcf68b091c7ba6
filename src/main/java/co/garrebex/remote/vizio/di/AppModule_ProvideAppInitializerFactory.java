/*
 * Supplies an AppInitializer by fetching a StorekitManager from the wrapped provider on every
 * get() and asking AppModule.INSTANCE to build the initializer from it. The static
 * provideAppInitializer performs that delegation plus a null check, so both get() and direct
 * callers share the same path. The create overloads differ only in whether the provider must first
 * be adapted from javax.inject.
 */
package co.garrebex.remote.vizio.di;


import co.garrebex.remote.vizio.data.global.AppInitializer;
import co.garrebex.remote.vizio.data.global.StorekitManager;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppModule_ProvideAppInitializerFactory implements Provider {
  private final Provider storekitManagerProvider;

  public AppModule_ProvideAppInitializerFactory(
      Provider storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public AppInitializer get() {
    return provideAppInitializer((StorekitManager) storekitManagerProvider.get());
  }

  public static AppModule_ProvideAppInitializerFactory create(
      javax.inject.Provider storekitManagerProvider) {
    return new AppModule_ProvideAppInitializerFactory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  public static AppModule_ProvideAppInitializerFactory create(
      Provider storekitManagerProvider) {
    return new AppModule_ProvideAppInitializerFactory(storekitManagerProvider);
  }

  public static AppInitializer provideAppInitializer(StorekitManager storekitManager) {
    AppInitializer appInitializer = AppModule.INSTANCE.provideAppInitializer(storekitManager);
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // AppInitializer never leaves this method.
    Preconditions.checkNotNullFromProvides(appInitializer);
    return appInitializer;
  }
}
