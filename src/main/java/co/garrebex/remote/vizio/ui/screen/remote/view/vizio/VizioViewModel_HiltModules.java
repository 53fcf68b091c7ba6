/*
 * Nests KeyModule, whose provide always returns true, and the abstract BindsModule, whose binds
 * maps a VizioViewModel to ViewModel. Private constructors stop all three classes from being
 * instantiated.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio;

import androidx.lifecycle.ViewModel;

public final class VizioViewModel_HiltModules {
  private VizioViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VizioViewModel vm);
  }
}
