/*
 * Stateless provider that boxes KeyModule.provide's constant true into a Boolean on each get().
 * create always returns the one instance held in InstanceHolder, which the JVM builds on first
 * access.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

public final class IPTVViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IPTVViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IPTVViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final IPTVViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IPTVViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
