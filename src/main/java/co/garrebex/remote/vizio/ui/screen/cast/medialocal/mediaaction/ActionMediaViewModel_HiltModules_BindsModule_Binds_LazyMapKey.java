/*
 * Keeps the fully qualified ActionMediaViewModel class name as a string key, beside a static field
 * declared with that type.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;

public final class ActionMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ActionMediaViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel";
}
