/*
 * Supplies the key module's constant as a boxed Boolean through one shared factory instance.
 */
package co.garrebex.remote.vizio.ui.screen.setting.viewmodel;


public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder creates INSTANCE when first touched, so create returns the same object on
   * every call.
   */
  public static final class InstanceHolder {
    static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
