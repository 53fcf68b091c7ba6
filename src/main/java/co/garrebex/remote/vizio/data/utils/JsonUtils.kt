/*
 * Bridges two JSON libraries: kotlinx.serialization decodes and encodes typed objects, and Gson
 * turns JSON text into loose maps. parseJsonObjectToMap chains them by encoding a serializable
 * value to text and passing it to parseJsonToMap. The shared gson instance carries AnyTypeAdapter
 * and is also used to store devices, but parseJsonToMap builds its own plain Gson.
 */
package co.garrebex.remote.vizio.data.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object JsonUtils {
    /**
     * isLenient accepts relaxed syntax such as unquoted keys and strings; because
     * ignoreUnknownKeys is off, an input key the target class lacks makes decoding throw.
     */
    val jsonBuilder = Json {
        isLenient = true
        ignoreUnknownKeys = false
    }

    val gson = GsonBuilder()
        .registerTypeAdapter(Any::class.java, AnyTypeAdapter())
        .create()

    class AnyTypeAdapter : JsonSerializer<Any?>, JsonDeserializer<Any?> {
        // Hands the value back to the context, which serializes it by its runtime type; a null
        // context yields JsonNull.
        override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            val jsonElement = context?.serialize(src)
            return jsonElement ?: JsonNull.INSTANCE
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Any {
            // Primitives come back as Boolean, Number or String, and arrays recurse per element,
            // so [1, "a"] gives a list of a Number and a String; objects throw
            // IllegalArgumentException, as does a JSON null inside an array.
            return when (json) {
                is JsonPrimitive -> {
                    val primitive = json.asJsonPrimitive
                    when {
                        primitive.isBoolean -> primitive.asBoolean
                        primitive.isNumber -> primitive.asNumber
                        else -> primitive.asString
                    }
                }

                is JsonArray -> {
                    val list = mutableListOf<Any>()
                    for (jsonElement in json.asJsonArray) {
                        list.add(deserialize(jsonElement, jsonElement.javaClass, context)!!)
                    }
                    list
                }

                else -> {
                    throw IllegalArgumentException("Unsupported type")
                }
            }
        }
    }

    inline fun <reified T> parseJsonObjectToMap(value: T): Map<String, Any> {
        // Uses the default Json rather than jsonBuilder, and T must be serializable.
        val jsonString = Json.encodeToString(value)
        return parseJsonToMap(jsonString)
    }

    fun parseJsonToMap(jsonString: String): Map<String, Any> {
        // Parsing JSON string to Map
        val gson = Gson()
        val type = object : TypeToken<Map<String?, Any?>?>() {
        }.type
        // With a plain Gson, numbers in the result become Double and nested objects become maps,
        // so {"a":1} maps a to 1.0.
        return gson.fromJson(jsonString, type)
    }

    inline fun <reified N : Any> parseJsonToObject(jsonString: String): N = jsonBuilder.decodeFromString<N>(jsonString)
}
