package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

/** Holds the class key name of {@link VolumeControlViewModel}. */
public final class VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Same key string as the binds key; both must change together if the class moves.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlViewModel";

  // Keeps a reference to the view model type.
  static VolumeControlViewModel keepFieldType;
}
