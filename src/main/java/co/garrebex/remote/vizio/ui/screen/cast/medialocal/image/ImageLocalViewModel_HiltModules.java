/*
 * Holds the Hilt modules for ImageLocalViewModel: KeyModule supplies a boolean and BindsModule
 * binds the view model to ViewModel.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

import androidx.lifecycle.ViewModel;

public final class ImageLocalViewModel_HiltModules {
  private ImageLocalViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true, returned on every call.
     */
    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ImageLocalViewModel vm);
  }
}
