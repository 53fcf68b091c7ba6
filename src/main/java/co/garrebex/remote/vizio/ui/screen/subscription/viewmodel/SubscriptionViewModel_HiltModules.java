/*
 * Nests two holders for SubscriptionViewModel: BindsModule's abstract binds maps the view model to
 * the ViewModel type, and KeyModule.provide() returns true unconditionally.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
