/*
 * Exposes SubscriptionViewModel's fully qualified name as a string key; keepFieldType is never
 * assigned here and stays null.
 */
package co.garrebex.remote.vizio.ui.screen.subscription.viewmodel;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SubscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.vizio.ui.screen.subscription.viewmodel.SubscriptionViewModel";
}
