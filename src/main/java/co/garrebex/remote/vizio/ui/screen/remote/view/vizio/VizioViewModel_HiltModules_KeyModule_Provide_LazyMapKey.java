/*
 * Stores VizioViewModel's fully qualified class name as a string, plus an unassigned static field
 * of that type.
 */
package co.garrebex.remote.vizio.ui.screen.remote.view.vizio;

public final class VizioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.remote.view.vizio.VizioViewModel";

  static VizioViewModel keepFieldType;
}
