/*
 * Supplies the Boolean from KeyModule.provide through one shared factory instance.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;


/** A creation functor for instances of {@link VolumeControlViewModel_HiltModules.KeyModule#provide()}. */
public final class VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider<Boolean> {
  /**
   * Each call boxes the true from provide into a Boolean.
   */
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the instance held by InstanceHolder. The JVM initializes that holder class once, on
   * first access, so every create() call yields the same object.
   */
  public static VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VolumeControlViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
