package co.garrebex.remote.vizio.data.global;

import Wa.a_2;

import wa.c_2;

import zb.I_2;

public final class AppInitializer_Factory implements c_2 {
  private final c_2 storekitManagerProvider;

  public AppInitializer_Factory(c_2 storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public AppInitializer get() {
    // A new AppInitializer is built on every get(). The cast throws if the provider yields
    // something other than a StorekitManager.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  // Wraps the given provider before building the factory.
  public static AppInitializer_Factory create(
      a_2 storekitManagerProvider) {
    return new AppInitializer_Factory(I_2.j(storekitManagerProvider));
  }

  /**
   * Uses the provider as given, without wrapping.
   */
  public static AppInitializer_Factory create(
      c_2 storekitManagerProvider) {
    return new AppInitializer_Factory(storekitManagerProvider);
  }

  public static AppInitializer newInstance(StorekitManager storekitManager) {
    return new AppInitializer(storekitManager);
  }
}
