/*
 * Declares an abstract binds that types IPTVViewModel as ViewModel and a KeyModule whose provide
 * returns true; private constructors stop construction outside this file.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

import androidx.lifecycle.ViewModel;

public final class IPTVViewModel_HiltModules {
  private IPTVViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(IPTVViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
