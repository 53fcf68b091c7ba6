package co.garrebex.remote.vizio.di

import android.content.Context
import co.garrebex.remote.vizio.di.service.SharePreferenceInterface
import co.garrebex.remote.vizio.di.service.SharePreferenceService

object DataModule {
    /**
     * Returns a new instance on each call, typed as the interface; constructing it reassigns
     * SharePreferenceService's shared prefs.
     */
    fun provideSharePreference(context: Context): SharePreferenceInterface {
        return SharePreferenceService(context = context)
    }
}
