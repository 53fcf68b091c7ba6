/*
 * Splash screen state; the defaults describe unfinished setup with no error.
 */
package co.garrebex.remote.vizio.ui.screen.splash.viewmodel

data class SplashState(
    val isCompleted: Boolean = false,
    val hasError: Boolean = false,
    val isFirstOpen: Boolean = false
)
