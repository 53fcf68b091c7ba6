/*
 * Hilt application class; onCreate only defers to its superclass.
 */
package co.garrebex.remote.vizio.activity

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
    }
}
