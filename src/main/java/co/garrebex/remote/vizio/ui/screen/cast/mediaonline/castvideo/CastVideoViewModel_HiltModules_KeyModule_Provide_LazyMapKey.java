package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo;

/**
 * Holds the class key name of {@link CastVideoViewModel}.
 */
public final class CastVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match CastVideoViewModel's fully qualified name; a rename or package move breaks this
   * key.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel";

  // Keeps a reference to the key type.
  static CastVideoViewModel keepFieldType;
}
