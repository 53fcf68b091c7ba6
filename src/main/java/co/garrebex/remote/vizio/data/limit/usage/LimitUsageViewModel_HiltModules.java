/*
 * Two nested holders tied to LimitUsageViewModel: BindsModule declares binds, which maps the view
 * model to ViewModel, and KeyModule.provide always returns true. Private constructors stop outside
 * instantiation.
 */
package co.garrebex.remote.vizio.data.limit.usage;

import androidx.lifecycle.ViewModel;

public final class LimitUsageViewModel_HiltModules {
  private LimitUsageViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(LimitUsageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
