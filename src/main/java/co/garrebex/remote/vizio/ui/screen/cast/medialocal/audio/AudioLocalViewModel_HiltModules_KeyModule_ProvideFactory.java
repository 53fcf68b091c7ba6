/*
 * Singleton Dagger provider for the key module's boolean. create() returns the one instance held
 * in InstanceHolder, whose class is initialised on the first create() call. get() boxes provide(),
 * which delegates to KeyModule.provide() and so yields true.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;


public final class AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AudioLocalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioLocalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
