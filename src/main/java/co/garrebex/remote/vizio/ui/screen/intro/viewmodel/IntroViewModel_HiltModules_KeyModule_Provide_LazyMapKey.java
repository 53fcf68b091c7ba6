/*
 * Names IntroViewModel by its fully qualified class name in a static string field.
 */
package co.garrebex.remote.vizio.ui.screen.intro.viewmodel;

public final class IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static IntroViewModel keepFieldType;

    public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.intro.viewmodel.IntroViewModel";
}
