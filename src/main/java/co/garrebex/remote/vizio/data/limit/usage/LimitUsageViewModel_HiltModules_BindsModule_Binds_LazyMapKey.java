/*
 * Holds the fully qualified class name of LimitUsageViewModel as a string key, which the static
 * initializer assigns once when the class loads.
 */
package co.garrebex.remote.vizio.data.limit.usage;

public final class LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel";
  }

  static LimitUsageViewModel keepFieldType;
}
