/*
 * Nests two holders for WhiteboardViewModel: BindsModule's abstract binds maps it to ViewModel,
 * and KeyModule.provide() returns true unconditionally.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

import androidx.lifecycle.ViewModel;

public final class WhiteboardViewModel_HiltModules {
  private WhiteboardViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WhiteboardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
