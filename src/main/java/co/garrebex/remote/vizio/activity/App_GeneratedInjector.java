/*
 * Injection contract for App; SingletonC implements it, which is what lets Hilt_App cast its
 * component and call injectApp.
 */
package co.garrebex.remote.vizio.activity;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
