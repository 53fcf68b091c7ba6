package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

/** Holds the class key name of {@link CastImageOnlineViewModel}. */
public final class CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same key string as the binds key; both must change together if the class moves.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel";

  // Keeps a reference to the view model type.
  static CastImageOnlineViewModel keepFieldType;
}
