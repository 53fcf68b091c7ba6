/*
 * Stores the ImageLocalViewModel class name as the lazy map key for KeyModule's provided value,
 * and keepFieldType references the type.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.image;

public final class ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ImageLocalViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.image.ImageLocalViewModel";
}
