/*
 * Groups the binding of SettingViewModel as a ViewModel with a key entry whose provider always
 * yields true; private constructors keep these classes from being instantiated.
 */
package co.garrebex.remote.vizio.ui.screen.setting.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SettingViewModel_HiltModules {
  private SettingViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SettingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
