/*
 * Groups two nested holders for ActionMediaViewModel: BindsModule declares an abstract binding of
 * it as a ViewModel, and KeyModule's provide always returns true; private constructors block
 * outside instantiation.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;

import androidx.lifecycle.ViewModel;

public final class ActionMediaViewModel_HiltModules {
  private ActionMediaViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(ActionMediaViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
