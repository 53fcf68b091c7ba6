/*
 * Injection contract for MainActivity; ActivityC in App_HiltComponents implements it.
 */
package co.garrebex.remote.vizio.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
