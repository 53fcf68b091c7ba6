/*
 * Keeps the view model's fully qualified class name as a string key, alongside a static field
 * declared with that class as its type.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

public final class AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel";

  static co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel keepFieldType;
}
