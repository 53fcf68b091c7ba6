package co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage;

/** Holds the class key name of {@link CastImageOnlineViewModel}. */
public final class CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to CastImageOnlineViewModel's fully qualified name, or the key names another
   * class.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel";

  // Keeps a reference to the view model type.
  static CastImageOnlineViewModel keepFieldType;
}
