/*
 * Wraps KeyModule.provide as a provider whose get() always yields true, boxed to Boolean. create()
 * hands out one shared instance from InstanceHolder, and the JVM builds it the first time that
 * holder class is accessed.
 */
package co.garrebex.remote.vizio.data.limit.usage;

import dagger.internal.Provider;

public final class LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LimitUsageViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LimitUsageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
