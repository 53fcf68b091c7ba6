/*
 * Holds the fully qualified LimitTabViewModel class name as the string key for KeyModule.
 */
package co.garrebex.remote.vizio.data.limit.tab;

public final class LimitTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static LimitTabViewModel keepFieldType;

    public static String lazyClassKeyName = "co.garrebex.remote.vizio.data.limit.tab.LimitTabViewModel";
}
