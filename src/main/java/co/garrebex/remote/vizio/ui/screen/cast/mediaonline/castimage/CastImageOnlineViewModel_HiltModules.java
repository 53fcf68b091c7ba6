/*
 * Holds two nested modules for CastImageOnlineViewModel: BindsModule declares an abstract binding
 * from the view model to ViewModel, and KeyModule.provide returns true on every call.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

import androidx.lifecycle.ViewModel;

/** Hilt modules for {@link CastImageOnlineViewModel}. */
public final class CastImageOnlineViewModel_HiltModules {
  private CastImageOnlineViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(CastImageOnlineViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
