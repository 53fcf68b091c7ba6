package co.garrebex.remote.vizio.ui.screen.splash.viewmodel;

/**
 * Holds the SplashViewModel class name used as the lazy map key.
 */
public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  /**
   * This must equal SplashViewModel's fully qualified name, so moving or renaming that class
   * requires updating this string.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.splash.viewmodel.SplashViewModel";
}
