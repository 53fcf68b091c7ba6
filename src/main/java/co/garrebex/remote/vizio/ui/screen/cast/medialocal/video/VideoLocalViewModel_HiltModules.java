/*
 * Groups two nested holders for VideoLocalViewModel: BindsModule declares an abstract binding of
 * it as a ViewModel, and KeyModule's provide always returns true; private constructors block
 * outside instantiation.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

import androidx.lifecycle.ViewModel;

public final class VideoLocalViewModel_HiltModules {
  private VideoLocalViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(VideoLocalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
