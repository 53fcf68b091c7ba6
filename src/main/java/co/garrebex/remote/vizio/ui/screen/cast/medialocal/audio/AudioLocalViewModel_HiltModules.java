/*
 * Holds the two Hilt module shapes for AudioLocalViewModel: an abstract binding of it as a
 * ViewModel, and a key module whose provide() always returns true.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

import androidx.lifecycle.ViewModel;

public final class AudioLocalViewModel_HiltModules {
  private AudioLocalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AudioLocalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
