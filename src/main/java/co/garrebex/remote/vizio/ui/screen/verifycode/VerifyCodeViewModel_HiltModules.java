/*
 * Nests two holders for VerifyCodeViewModel: BindsModule's abstract binds maps it to ViewModel,
 * and KeyModule.provide() returns true unconditionally.
 */
package co.garrebex.remote.vizio.ui.screen.verifycode;

import androidx.lifecycle.ViewModel;

public final class VerifyCodeViewModel_HiltModules {
  private VerifyCodeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VerifyCodeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
