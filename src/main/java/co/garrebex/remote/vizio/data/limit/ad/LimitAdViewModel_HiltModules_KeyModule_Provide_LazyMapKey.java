/*
 * Holds the fully qualified LimitAdViewModel class name as the string key for KeyModule.
 */
package co.garrebex.remote.vizio.data.limit.ad;

public final class LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LimitAdViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.data.limit.ad.LimitAdViewModel";
}
