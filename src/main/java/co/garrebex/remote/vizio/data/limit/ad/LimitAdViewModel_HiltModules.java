/*
 * Holds two nested modules for LimitAdViewModel: BindsModule declares it as a ViewModel binding,
 * and KeyModule.provide always returns true.
 */
package co.garrebex.remote.vizio.data.limit.ad;

import androidx.lifecycle.ViewModel;

public final class LimitAdViewModel_HiltModules {
  private LimitAdViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LimitAdViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
