package co.garrebex.remote.vizio.ui.screen.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * Same string as the BindsModule key; rename both together.
     */
    public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.home.HomeViewModel";

    // Keeps a reference to the keyed class type
    static HomeViewModel keepFieldType;
}
