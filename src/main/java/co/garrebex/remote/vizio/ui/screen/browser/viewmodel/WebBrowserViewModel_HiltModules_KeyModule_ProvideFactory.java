/*
 * Dagger provider whose get boxes the boolean from KeyModule.provide, which is true, into a
 * Boolean. Its create returns one shared instance held in a holder class.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel;


public final class WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebBrowserViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when create first touches the holder class.
     */
    static final WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
