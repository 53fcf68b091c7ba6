/*
 * Exposes KeyModule.provide as a provider: get boxes its boolean into a Boolean, and create
 * returns the single shared instance held in InstanceHolder. The JVM sets that instance up on
 * first use of the nested class, so no locking is needed.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;


public final class ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActionMediaViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
