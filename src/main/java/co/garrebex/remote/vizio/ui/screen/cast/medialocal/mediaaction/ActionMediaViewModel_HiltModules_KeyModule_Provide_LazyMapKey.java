/*
 * Holds the ActionMediaViewModel class name as a string, beside a static field of that type; the
 * content matches the BindsModule key holder.
 */
package co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction;

public final class ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ActionMediaViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel";
}
