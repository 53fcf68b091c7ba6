package co.garrebex.remote.vizio.ui.screen.setting.viewmodel;

/**
 * Holds the SettingViewModel class name used as the lazy map key.
 */
public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SettingViewModel keepFieldType;

  /**
   * This must equal SettingViewModel's fully qualified name, so moving or renaming that class
   * requires updating this string.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.setting.viewmodel.SettingViewModel";
}
