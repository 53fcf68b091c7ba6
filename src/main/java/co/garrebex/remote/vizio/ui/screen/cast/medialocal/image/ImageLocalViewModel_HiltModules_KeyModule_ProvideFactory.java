/*
 * Singleton Dagger provider for KeyModule's boolean, with the single instance created lazily
 * through a holder class.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;


public final class ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true from KeyModule into a Boolean.
    return provide();
  }

  public static ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same instance on every call; the JVM initializes InstanceHolder on first access.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImageLocalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
