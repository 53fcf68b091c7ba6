/*
 * Holds the VideoLocalViewModel class name as a string, beside a static field of that type; the
 * content matches the BindsModule key holder.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.video;

public final class VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static VideoLocalViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.video.VideoLocalViewModel";
}
