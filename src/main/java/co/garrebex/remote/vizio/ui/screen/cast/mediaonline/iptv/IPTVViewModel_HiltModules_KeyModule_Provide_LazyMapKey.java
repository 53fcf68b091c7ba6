package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv;

/**
 * Holds the class key name of {@link IPTVViewModel}.
 */
public final class IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match IPTVViewModel's fully qualified name, or the key no longer matches the class.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.mediaonline.iptv.IPTVViewModel";

  // Keeps a reference to the key type.
  static IPTVViewModel keepFieldType;
}
