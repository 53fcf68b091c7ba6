/*
 * Keeps the fully qualified VideoLocalViewModel class name as a string key, beside a static field
 * declared with that type.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

public final class VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VideoLocalViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel";
}
