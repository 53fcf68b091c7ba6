/*
 * Matching class-name key for the key-module side; keepFieldType is never assigned here and stays
 * null.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard;

public final class WhiteboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WhiteboardViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.whiteboard.WhiteboardViewModel";
}
