/*
 * Stores RemoteViewModel's fully qualified class name as a string, plus an unassigned static field
 * of that type.
 */
package co.garrebex.remote.vizio.ui.screen.remote.viewmodel;

public final class RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.remote.viewmodel.RemoteViewModel";

  static RemoteViewModel keepFieldType;
}
