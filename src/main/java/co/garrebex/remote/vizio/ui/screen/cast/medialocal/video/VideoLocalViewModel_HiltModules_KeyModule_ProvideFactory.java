/*
 * Exposes KeyModule.provide as a provider: get boxes its boolean into a Boolean, and create
 * returns the single shared instance held in InstanceHolder. The JVM sets that instance up on
 * first use of the nested class, so no locking is needed.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;


public final class VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoLocalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
