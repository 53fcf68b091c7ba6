package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

/**
 * Holds the class key name of {@link IPTVViewModel}.
 */
public final class IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal IPTVViewModel's fully qualified name; moving or renaming the class requires
   * updating it.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel";

  // Keeps a reference to the key type.
  static IPTVViewModel keepFieldType;
}
