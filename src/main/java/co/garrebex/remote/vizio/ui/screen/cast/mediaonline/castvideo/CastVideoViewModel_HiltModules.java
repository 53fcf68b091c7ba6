/*
 * Pairs an abstract binds method typing CastVideoViewModel as ViewModel with a KeyModule whose
 * provide always returns true; private constructors stop code outside this file from constructing
 * them.
 */
package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

import androidx.lifecycle.ViewModel;

public final class CastVideoViewModel_HiltModules {
  private CastVideoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CastVideoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
