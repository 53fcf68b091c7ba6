/*
 * Groups two Hilt modules for CastViewModel. BindsModule declares an abstract binding of
 * CastViewModel as a ViewModel, and KeyModule supplies the constant true.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CastViewModel_HiltModules {
  /**
   * The private constructors here and in both nested classes block instantiation.
   */
  private CastViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CastViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
