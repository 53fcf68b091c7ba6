/*
 * Holds the same string key and typed field as the binds-module key class, here for the key
 * module's provide binding.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio;

public final class AudioLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel";

  static co.garrebex.remote.vizio.ui.screen.cast.medialocal.audio.AudioLocalViewModel keepFieldType;
}
