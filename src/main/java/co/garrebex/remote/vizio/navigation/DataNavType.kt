/*
 * Lets a navigation argument of type T travel as a JSON string. put serializes the value with Gson
 * into the Bundle, and get and parseValue deserialize it with a TypeToken built for T.
 */
package co.garrebex.remote.vizio.navigation

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import androidx.navigation.NavType

class DataNavType<T>: NavType<T>(isNullableAllowed = true) {
    private val gson = Gson()
    private fun from(value: String, type: Type): T = gson.fromJson(value, type)

    override fun get(bundle: Bundle, key: String): T? {
        val type = object: TypeToken<T>() {}.type
        // A missing key makes getString return null, and Gson's fromJson returns null for null
        // input. get then yields null, which isNullableAllowed permits.
        return Gson().fromJson(bundle.getString(key), type)
    }

    override fun parseValue(value: String): T  {

        val type = object : TypeToken<T>() {}.type
        return from(value, type)
    }

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putString(key, Gson().toJson(value))
    }

}
