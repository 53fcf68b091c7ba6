/*
 * Provider whose get() always returns Boolean true by delegating to KeyModule.provide. create()
 * hands out one shared instance kept in InstanceHolder, which the JVM initializes only on first
 * access.
 */
package co.garrebex.remote.vizio.data.limit.ad;


public final class LimitAdViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LimitAdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LimitAdViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final LimitAdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LimitAdViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
