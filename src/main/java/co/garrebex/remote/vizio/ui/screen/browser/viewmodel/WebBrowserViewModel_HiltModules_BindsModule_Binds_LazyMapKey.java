/*
 * Stores the view model's fully qualified class name as a string key, beside a static field of
 * that class type.
 */
package co.garrebex.remote.vizio.ui.screen.browser.viewmodel;

public final class WebBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WebBrowserViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.browser.viewmodel.WebBrowserViewModel";
}
