/*
 * Names the two keys used to pass JSON-encoded data between screens, and decodes a forward
 * argument from a back stack entry.
 */
package co.garrebex.remote.vizio.navigation

import androidx.navigation.NavBackStackEntry
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DataPassNavigation {
    const val dataPop: String = "parametersPop"
    const val dataArg: String = "parametersArg"

    /**
     * Reified T lets the TypeToken capture the full type, generics included; a missing argument
     * yields null.
     */
    inline fun <reified T> fromNav(navBackStackEntry: NavBackStackEntry): T? {
        val data = navBackStackEntry.arguments?.getString(dataArg)
        val type = object : TypeToken<T>() {}.type
        val bundle = Gson().fromJson<T>(data, type)
        return bundle
    }
}
