/*
 * Supplies AppInitializer objects to Dagger: get() fetches a StorekitManager from the stored
 * provider and passes it to newInstance, the one place that calls the constructor. Each create
 * overload returns a new factory, and the javax variant adapts its provider first.
 */
package co.garrebex.remote.vizio.data.global;


import dagger.internal.Provider;

import dagger.internal.Providers;

public final class AppInitializer_Factory implements Provider {
  private final Provider storekitManagerProvider;

  public AppInitializer_Factory(Provider storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public AppInitializer get() {
    // The provider is resolved on every call, so each get() builds a new AppInitializer.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  // Wraps the given provider before building the factory.
  public static AppInitializer_Factory create(
      javax.inject.Provider storekitManagerProvider) {
    return new AppInitializer_Factory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  public static AppInitializer_Factory create(
      Provider storekitManagerProvider) {
    return new AppInitializer_Factory(storekitManagerProvider);
  }

  public static AppInitializer newInstance(StorekitManager storekitManager) {
    return new AppInitializer(storekitManager);
  }
}
