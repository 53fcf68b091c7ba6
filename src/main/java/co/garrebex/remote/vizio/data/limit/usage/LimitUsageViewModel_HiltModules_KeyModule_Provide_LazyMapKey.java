/*
 * Carries the same LimitUsageViewModel class-name key as the binds holder, here for KeyModule's
 * provide entry, and the static block sets it on class load.
 */
package co.garrebex.remote.vizio.data.limit.usage;

public final class LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName;

  static {
    lazyClassKeyName = "co.garrebex.remote.vizio.data.limit.usage.LimitUsageViewModel";
  }

  static LimitUsageViewModel keepFieldType;
}
