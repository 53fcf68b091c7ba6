/*
 * Builds ScreenName routes: one filled with a JSON argument, one with the placeholder pattern.
 */
@file:JvmName("ScreenNameKt")

package co.garrebex.remote.vizio.navigation

import android.net.Uri
import timber.log.Timber
import com.google.gson.Gson

fun ScreenName.extensionDataRouter(dataPass: Any): String {
        // The query key must match extensionRouter's placeholder, and apply returns the encoded
        // string unchanged, so the logging leaves the route intact.
        return route + "?parametersArg=" + Uri.encode(Gson().toJson(dataPass)).apply {
            Timber.tag("DataPassNavigation")
            Timber.d("")
        }
    }

fun ScreenName.extensionRouter(): String {
    return route + "?parametersArg={parametersArg}"
}
