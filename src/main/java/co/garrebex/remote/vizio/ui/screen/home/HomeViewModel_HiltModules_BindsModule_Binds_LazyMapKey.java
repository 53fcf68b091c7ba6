package co.garrebex.remote.vizio.ui.screen.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Matches HomeViewModel's qualified name; update it if that class moves.
     */
    public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.home.HomeViewModel";

    // Keeps a reference to the keyed class type
    static HomeViewModel keepFieldType;
}
