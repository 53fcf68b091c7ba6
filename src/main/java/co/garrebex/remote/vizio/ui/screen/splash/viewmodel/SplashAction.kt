/*
 * Defines the action that starts splash setup, carrying context and application.
 */
package co.garrebex.remote.vizio.ui.screen.splash.viewmodel

import android.app.Application
import android.content.Context

sealed class SplashAction {
  data class SplashInit(val context: Context, val application: Application) :
    SplashAction()
}
