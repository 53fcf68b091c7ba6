/*
 * Stores the ImageLocalViewModel class name as a string key for the binds module's lazy map entry.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

public final class ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ImageLocalViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel";
}
