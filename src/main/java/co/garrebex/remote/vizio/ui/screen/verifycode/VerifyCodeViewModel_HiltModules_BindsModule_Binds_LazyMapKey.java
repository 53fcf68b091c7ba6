/*
 * Exposes VerifyCodeViewModel's fully qualified name as a string key; keepFieldType stays null
 * here.
 */
package co.garrebex.remote.vizio.ui.screen.verifycode;

public final class VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VerifyCodeViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.verifycode.VerifyCodeViewModel";
}
