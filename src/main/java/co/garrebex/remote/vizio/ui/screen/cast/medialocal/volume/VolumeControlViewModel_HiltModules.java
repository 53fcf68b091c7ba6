/*
 * Holds two nested modules for VolumeControlViewModel: BindsModule declares an abstract binding
 * from the view model to ViewModel, and KeyModule.provide returns true on every call.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

import androidx.lifecycle.ViewModel;

/** Hilt modules for {@link VolumeControlViewModel}. */
public final class VolumeControlViewModel_HiltModules {
  private VolumeControlViewModel_HiltModules() {}

  public static abstract class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(VolumeControlViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
