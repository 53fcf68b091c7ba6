/*
 * Names IntroSubsViewModel by its fully qualified class name, in a public static string field.
 */
package co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel;

public final class IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static IntroSubsViewModel keepFieldType;

    public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.intro_subs.viewmodel.IntroSubsViewModel";
}
