/*
 * Success and failure outcomes of splash setup, both carrying the first-open flag.
 */
package co.garrebex.remote.vizio.ui.screen.splash.viewmodel

sealed class SplashEvent {
  data class Completed(val isFirstOpen: Boolean) : SplashEvent()

  data class Failed(val isFirstOpen: Boolean) : SplashEvent()
}
