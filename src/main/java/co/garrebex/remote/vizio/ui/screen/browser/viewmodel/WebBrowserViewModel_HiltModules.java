/*
 * Hilt module pair for WebBrowserViewModel: BindsModule binds the view model to the ViewModel
 * type, and KeyModule supplies a true flag that the key provider factory forwards.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel;

import androidx.lifecycle.ViewModel;

public final class WebBrowserViewModel_HiltModules {
  private WebBrowserViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebBrowserViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
