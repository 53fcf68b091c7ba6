/*
 * Stores the fully qualified DiscoverViewModel class name as a string key; keepFieldType is not
 * assigned here.
 */
package co.garrebex.remote.vizio.ui.screen.discover;

public final class DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static DiscoverViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.discover.DiscoverViewModel";
}
