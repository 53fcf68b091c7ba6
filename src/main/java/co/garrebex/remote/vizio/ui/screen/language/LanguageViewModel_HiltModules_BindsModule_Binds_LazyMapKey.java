/*
 * Names LanguageViewModel by its fully qualified class name in a static string field.
 */
package co.garrebex.remote.vizio.ui.screen.language;

public final class LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static LanguageViewModel keepFieldType;

    public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.language.LanguageViewModel";
}
