/*
 * Holds CastViewModel's fully qualified class name as a string key, next to a static field typed
 * CastViewModel.
 */
package co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel;

public final class CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static CastViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.cast.main.viewmodel.CastViewModel";
}
