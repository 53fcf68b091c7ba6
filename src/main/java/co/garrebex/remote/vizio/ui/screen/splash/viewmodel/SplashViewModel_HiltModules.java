/*
 * Groups the binding of SplashViewModel as a ViewModel with a key entry whose provider always
 * yields true; private constructors keep these classes from being instantiated.
 */
package co.garrebex.remote.vizio.ui.screen.splash.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
