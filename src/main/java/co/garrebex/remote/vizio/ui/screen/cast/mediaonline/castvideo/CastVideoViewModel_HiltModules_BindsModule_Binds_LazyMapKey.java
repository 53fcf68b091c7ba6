package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

/**
 * Holds the class key name of {@link CastVideoViewModel}.
 */
public final class CastVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal CastVideoViewModel's fully qualified name, so moving or renaming that class needs
   * this string changed.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel";

  // Keeps a reference to the key type.
  static CastVideoViewModel keepFieldType;
}
