package co.garrebex.remote.vizio.util

import android.content.Context
import android.content.res.Configuration
import co.garrebex.remote.vizio.data.remoteConfig.RemoteConfigService
import java.util.Locale

object AppUtil {
    /** The app's language as its code, such as "en". */
    fun getLocale(context: Context): String = context.resources.configuration.locales[0].language

    /** A multi_language text of remote config in the app's language, else the English one. */
    fun getValueKey(context: Context, key: String?): Any? {
        val texts = RemoteConfigService.getMultiLanguage()
        return texts[getLocale(context)]?.get(key) ?: texts["en"]?.get(key)
    }

    /** Applies a language to the context's resources and as the default locale. */
    fun setLanguage(context: Context, code: String) {
        val locale = Locale(code)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    /** Applies a chosen language to the screen's context and to the application's. */
    fun changeLanguage(context: Context, code: String) {
        setLanguage(context, code)
        setLanguage(context.applicationContext, code)
    }
}
