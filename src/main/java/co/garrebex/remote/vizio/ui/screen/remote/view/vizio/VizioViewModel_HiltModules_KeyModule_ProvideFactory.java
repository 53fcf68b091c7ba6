/*
 * Dagger provider for the boolean from VizioViewModel_HiltModules.KeyModule.provide: get returns
 * that value boxed, and create hands out one shared instance.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio;


public final class VizioViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VizioViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialized on its first access, so the JVM creates the single INSTANCE
    // lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VizioViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VizioViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VizioViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
