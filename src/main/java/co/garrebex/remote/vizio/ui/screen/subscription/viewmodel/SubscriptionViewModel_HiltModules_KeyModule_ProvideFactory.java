/*
 * Serves SubscriptionViewModel's key-module boolean through Dagger's Provider interface as one
 * shared instance. create() returns the instance built when InstanceHolder first loads. get()
 * boxes provide(), which forwards to KeyModule.provide() and so is always true.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel;


public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
