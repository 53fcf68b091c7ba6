/*
 * Exposes KeyModule's constant as a Dagger Provider. get boxes the result of provide, which is
 * always true, and create returns one shared instance.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel;

import dagger.internal.Provider;

public final class CastViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CastViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialized, which happens when create first
   * reads it, and JVM class initialization makes that happen only once.
   */
  public static final class InstanceHolder {
    static final CastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
