package co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume;

/** Holds the class key name of {@link VolumeControlViewModel}. */
public final class VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must stay equal to VolumeControlViewModel's fully qualified name, or the key names another
   * class.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.volume.VolumeControlViewModel";

  // Keeps a reference to the view model type.
  static VolumeControlViewModel keepFieldType;
}
